/*
 * Turns two clause titles in an agreement dialog into colored links and maps taps on them to
 * numeric clause types.
 */
package app.util

import android.graphics.Color
import com.cytedex.standardquery.R
import com.cytedex.standardquery.weight.ScreenWidthDialog
import com.cytedex.standardquery.weight.SpanTextView

/** 为协议弹窗中的两个条款文字设置链接，点击后按条款类型回调（1：隐私政策，2：注册条款）。 */
fun setupPrivacyLinks(agreeDialog: ScreenWidthDialog, goType: (Int) -> Unit) {
    // Each link carries a tag, "zc" or "xy", which is handed back as data when the link is tapped.
    // The listener below turns these tags into clause types.
    agreeDialog.findViewById<SpanTextView>(R.id.sp_tx).addLinkText(
        "《隐私权保护政策》",
        "zc",
        false,
        Color.parseColor("#4871E2")
    )
    agreeDialog.findViewById<SpanTextView>(R.id.sp_tx).addLinkText(
        "《用户注册条款》",
        "xy",
        false,
        Color.parseColor("#4871E2")
    )
    agreeDialog.findViewById<SpanTextView>(R.id.sp_tx)
        .setOnTextLinkClickListener { _, _, _, data ->
            goType(
                when (data) {
                    "zc" -> 1
                    "xy" -> 2
                    else -> return@setOnTextLinkClickListener
                }
            )
        }
}
