/*
 * Binds Stander records into a list row. Text fields are copied from the item, and the cover is
 * loaded rounded and bordered through loadImage. The status badge comes from the string isrepeal
 * flag, or otherwise from classifyDate applied to the implement date string.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytedex.standardquery.R
import com.cytedex.standardquery.data.Stander
import app.util.classifyDate
import app.util.loadImage

class StanderAdapter(layoutResId: Int, list:MutableList<Stander>, private var type :String) :  BaseQuickAdapter<Stander, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: Stander) {
        // Both dates are shown as received strings, with no fallback for empty values.
        holder
            .setText(R.id.title,item.chName)
            .setText(R.id.nob,item.standardNum)
            .setText(R.id.area,"分类:"+item.standarClass)
            .setText(R.id.fb,"发布:"+item.releaseDate)
            .setText(R.id.ss,"实施:"+item.implementDate)

        val bookImg: ImageView = holder.getView(R.id.bookImg)
        val imgLogo: ImageView = holder.getView(R.id.imglogo1)

        //设置封面
        loadImage(
            context = context,
            url = item.pic,
            imageView = bookImg,
            roundWidth = 10,
            borderColor = "#FFE7E7E7",
            borderWidth = 1
        )

        // 设置状态图标
        if ("0" == item.isrepeal) {
            // Only the string "0" selects stand_yfc. Null or any other value goes to the date
            // check.
            imgLogo.visibility = View.VISIBLE
            imgLogo.setImageResource(R.mipmap.stand_yfc)
        } else {
            val statusId = classifyDate(item.implementDate)
            // Codes 2 and 3 pick the two badges. Everything else hides the badge, which also
            // clears one left on a recycled row.
            when(statusId){
                2 ->{
                    imgLogo.visibility = View.VISIBLE
                    imgLogo.setImageResource(R.mipmap.stand_wss)
                }
                3 ->{
                    imgLogo.visibility = View.VISIBLE
                    imgLogo.setImageResource(R.mipmap.stand_jjss)
                }
                else ->{
                    imgLogo.visibility = View.GONE
                }
            }
        }
    }
}
