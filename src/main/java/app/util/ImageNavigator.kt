/*
 * Opens ImageActivity for an image path with a shared-element transition from the tapped view.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.blankj.utilcode.util.ToastUtils
import com.cytedex.standardquery.ui.activity.ImageActivity

/** 以共享元素转场打开大图页，路径为空时提示出错。 */
fun openImageActivity(context: Context, view: View, path: String) {
    if (path.isEmpty()) {
        ToastUtils.showShort("出错了，请稍后再试")
        return
    }
    val intent = Intent(context, ImageActivity::class.java)
    val bundle = Bundle()
    // The path goes into the intent extras under the key "img".
    bundle.putString("img", path)
    intent.putExtras(bundle)
    val options =
        ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity, view, "img")
    context.startActivity(intent, options.toBundle())
}
