/*
 * Renders HomeData rows with one highlighted entry. convert compares each row's name to the stored
 * selected string to choose the text colour and the check image's visibility. setSelected replaces
 * the string and redraws every row.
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
import com.cytedex.standardquery.data.HomeData

class HomeSelectAdapter(layoutResId: Int,list:List<HomeData>?) :  BaseQuickAdapter<HomeData, BaseViewHolder>(layoutResId,list as MutableList<HomeData>?) {

    /**
     * Empty until setSelected runs, so nothing starts highlighted. Rows with equal names would all
     * show as selected.
     */
    private var selected : String = ""
    override fun convert(holder: BaseViewHolder, item: HomeData) {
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
