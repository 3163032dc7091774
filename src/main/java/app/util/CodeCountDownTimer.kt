package app.util

import android.os.CountDownTimer

/**
 * Countdown for the SMS-code button: onStart when started, onTick every interval with the time
 * left, onFinish at the end; a cancelled countdown reports nothing more.
 */
abstract class CodeCountDownTimer(private val millisInFuture: Long, countDownInterval: Long) {

    /**
     * Built once from the constructor values. The platform timer's callbacks forward to the
     * abstract ones below.
     */
    private val timer = object : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) = this@CodeCountDownTimer.onTick(millisUntilFinished)

        override fun onFinish() = this@CodeCountDownTimer.onFinish()
    }

    abstract fun onStart(millis: Long)

    abstract fun onTick(millis: Long)

    abstract fun onFinish()

    fun start() {
        // onStart gets the full duration before the platform timer starts ticking.
        onStart(millisInFuture)
        timer.start()
    }

    fun cancel() {
        timer.cancel()
    }
}
