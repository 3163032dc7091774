package com.cytedex.standardquery.ext

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.adapter.HomeFragmentAdapter
import com.cytedex.standardquery.R
import com.gyf.immersionbar.ImmersionBar

/** Pads the title bar below the status bar. */
fun adaptTitleBar(activity: Activity, titleBar: View) {
    ImmersionBar.setTitleBar(activity, titleBar)
}

/** The list's empty view (layout_empt) showing text. */
fun createEmptyView(inflater: LayoutInflater, text: String): View {
    // With no parent, the layout_ attributes on layout_empt's root are dropped; the view takes the
    // params of whatever it is added to.
    val view = inflater.inflate(R.layout.layout_empt, null)
    view.findViewById<TextView>(R.id.emptyText).text = text
    return view
}

/** Pages of the main screen: fixed fragments, switched by the tabs only (no swipe). */
fun ViewPager2.initFragmentAdapter(activity: FragmentActivity, fragments: List<Fragment>) {
    adapter = HomeFragmentAdapter(fragments, activity.lifecycle, activity.supportFragmentManager)
    // Keeps every page's fragment alive, so switching tabs does not recreate them. fragments must
    // not be empty: ViewPager2 rejects a limit of 0.
    offscreenPageLimit = fragments.size
    // Pages change only through setCurrentItem.
    isUserInputEnabled = false
}

fun setTitleFont(title: TextView) {
    title.typeface = Typeface.DEFAULT_BOLD
}

/** Scrolls a title too long for its line. */
fun setMarquee(activity: Activity, title: TextView) {
    title.isSingleLine = true
    title.ellipsize = TextUtils.TruncateAt.MARQUEE
    // -1 repeats the marquee without end.
    title.marqueeRepeatLimit = -1
    // The marquee runs only while the view is selected.
    title.isSelected = true
}

fun bindBackClick(activity: Activity, back: View) {
    back.setOnClickListener { activity.finish() }
}
