/*
 * Inflates a layout using this ViewGroup for its layout params but without attaching it, so the
 * caller must add the view.
 */
package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

// 找个合适地方定义一个全局使用的扩展方法
fun ViewGroup.getItemView(@androidx.annotation.LayoutRes layoutResId: Int): View {
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
