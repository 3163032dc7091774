/*
 * Holds app-wide helpers: a login check, an APK installer and a login prompt. The login check only
 * tests whether CacheStore holds a non-empty userId.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ToastUtils
import com.cytedex.standardquery.MyApplication
import com.cytedex.standardquery.ui.activity.LoginCodeActivity
import com.lxj.xpopup.XPopup
import java.io.File

/** 根据缓存 userId 是否为空判断登录状态。 */
fun isLoggedIn(): Boolean = !CacheStore.getInstance().getUserId().isNullOrEmpty()

fun installApk(path: String?, context: Context) {
    if (path.isNullOrEmpty()) {
        ToastUtils.showLong("安装应用失败,请到应用市场下载")
        return
    }
    val intent = Intent(Intent.ACTION_VIEW)
    val apkFile = File(path)
    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // setFlags replaces every earlier flag. The later addFlags call keeps this read grant and
        // adds NEW_TASK to it.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FileProvider.getUriForFile(
            context,
            context.packageName + ".provider",
            apkFile
        )
    } else {
        Uri.fromFile(apkFile)
    }
    intent.setDataAndType(uri, "application/vnd.android.package-archive")
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // The activity starts from the application context, which has no activity task, so
    // FLAG_ACTIVITY_NEW_TASK is required.
    MyApplication.instance.applicationContext.startActivity(intent)
}

/** 展示“还没有登录，去登录”确认弹窗，确认后跳转登录页。 */
fun showLoginDialog(context: Context) {
    XPopup.Builder(context).asConfirm("", "还没有登录，去登录") {
        context.startActivity(Intent(context, LoginCodeActivity::class.java))
    }.show()
}
