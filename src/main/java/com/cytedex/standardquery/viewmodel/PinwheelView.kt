/*
 * A tab header that shows a title with an arrow icon, which turns half a turn when the tab expands
 * or collapses. The constructor reads the title and its color from XML attributes before it
 * inflates the layout, because updateTitle uses both values. The inflated views are lateinit
 * fields, so every public method relies on the constructor having already run initView.
 */
package com.cytedex.standardquery.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cytedex.standardquery.R

class PinwheelView: LinearLayout {

    private lateinit var tabTitle: TextView
    private lateinit var tabImage: ImageView
    private var title: String=""
    private var titleColor: Int= Color.parseColor("#333333")

    /**
     * No one-argument constructor is declared, so the view is meant to be created from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Called from XML, defStyleAttr is 0, and the color falls back to #333333 when titleColor
        // is unset.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PinwheelView)
        title = typedArray.getString(R.styleable.PinwheelView_title).toString()
        titleColor = typedArray.getColor(R.styleable.PinwheelView_titleColor, Color.parseColor("#333333"))
        typedArray.recycle()
        initView(context)



    }

    // Turns the arrow icon half a turn: forward when true, back when false
    private fun rotateArrow(expand: Boolean) {
        // Expand turns from 0 to 180 degrees, and collapse turns from 180 to 360, which looks the
        // same as 0, so the arrow returns to its starting position.
        val startAngle= if (expand) 0f else 180f
        val endAngle= if (expand) 180f else 360f
        val rotateAnimation=
            RotateAnimation(startAngle, endAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration=300
        // fillAfter keeps the arrow at its final angle after the 300 ms animation.
        rotateAnimation.fillAfter=true
        tabImage.startAnimation(rotateAnimation)
    }

    @SuppressLint("InflateParams")
    private fun initView(context: Context) {
        // A null root means the XML layout params of the inflated root are ignored, and addView
        // gives it default LinearLayout params.
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_tab_title, null
        )
        tabTitle = view.findViewById(R.id.tabTitle)
        tabImage = view.findViewById(R.id.tabImgIcon)
        updateTitle()
        addView(view)
    }

    private fun updateTitle() {
        tabTitle.text = title
        tabTitle.setTextColor(titleColor)
    }

    /**
     * Takes a color resource id, not a color value, and does not change the titleColor field.
     */
    fun setTitleColor(colorId: Int) {
        tabTitle.setTextColor(ContextCompat.getColor(context, colorId))
    }


    fun collapse() {
        rotateArrow(false)
    }
    fun expand() {
        rotateArrow(true)
    }

    /**
     * Changes only the shown text; the title field keeps the value read from XML.
     */
    fun setTabTitle(title: String?) {
        tabTitle.text = title
    }


}
