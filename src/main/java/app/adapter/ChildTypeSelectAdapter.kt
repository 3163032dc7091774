/*
 * Renders a list of ChildTypeData rows with one highlighted entry. convert compares each row's
 * name to the stored selected string to pick the text colour and show or hide the check image.
 * setSelected replaces that string and redraws every row.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytedex.standardquery.R
import com.cytedex.standardquery.data.ChildTypeData

class ChildTypeSelectAdapter(layoutResId: Int, list:List<ChildTypeData>?) :  BaseQuickAdapter<ChildTypeData, BaseViewHolder>(layoutResId,list as MutableList<ChildTypeData>?) {

    /**
     * Empty until setSelected is called, so no row starts highlighted. Matching is by name, so two
     * rows with equal names would both show as selected.
     */
    private var selected : String = ""
    override fun convert(holder: BaseViewHolder, item: ChildTypeData) {
        val nameTV: TextView = holder.getView(R.id.item_name)
        val selectImg: ImageView = holder.getView(R.id.selectImg)
        nameTV.text = item.name

        if(item.name == selected){
            nameTV.setTextColor(ResourcesCompat.getColor(context.resources,R.color.black,null))
            selectImg.visibility = View.VISIBLE
        }else{
            nameTV.setTextColor(ResourcesCompat.getColor(context.resources,R.color.color_6,null))
            selectImg.visibility = View.GONE
        }

    }

    @SuppressLint("SuspiciousIndentation")
    fun setSelected(select:String){
        this.selected = select
        notifyDataSetChanged()
    }
}
