/*
 * Text view for a bottom tab that switches between a bold 18 sp style in the select color and a
 * normal 16 sp style in the unselect color.
 */
package com.cytedex.standardquery.weight

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.cytedex.standardquery.R

class BottomTextView @JvmOverloads
constructor(context: Context, attrs: AttributeSet?, ) : androidx.appcompat.widget.AppCompatTextView(context, attrs) {


    /**
     * 设置选中底部的效果
     */
    fun setTabSelected(isSelected: Boolean) {
        // The when block sets typeface and color as side effects and yields the size that is
        // assigned to textSize.
        textSize = when (isSelected) {
            true -> {
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                setTextColor(resources.getColor(R.color.select))
                18f
            }
            else -> {
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                setTextColor(resources.getColor(R.color.unselect))
                16f
            }
        }
    }
}
