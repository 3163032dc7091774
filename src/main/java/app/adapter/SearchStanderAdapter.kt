/*
 * Binds SearchStanderItem results into a list row. It fills the text fields, loads a rounded,
 * bordered cover through loadImage, and picks a status badge. The badge comes from the string
 * isrepeal flag or, when that is not "0", from classifyTimestamp applied to the implement time.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytedex.standardquery.R
import com.cytedex.standardquery.data.SearchStanderItem
import app.util.classifyTimestamp
import app.util.loadImage
import com.blankj.utilcode.util.TimeUtils

class SearchStanderAdapter(layoutResId: Int, list:MutableList<SearchStanderItem>, private var type :String) :  BaseQuickAdapter<SearchStanderItem, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: SearchStanderItem) {
        // Here implementDate is epoch milliseconds, so TimeUtils formats it as yyyy-MM-dd; for
        // example, a value of 0 would format as the epoch day in the device's zone. The release
        // date is shown as received.
        holder
            .setText(R.id.title,item.name)
            .setText(R.id.nob,item.num)
            .setText(R.id.area,"分类:"+item.zhClass)
            .setText(R.id.fb,"发布:"+item.releaseDate)
            .setText(R.id.ss,"实施:"+ TimeUtils.millis2String(item.implementDate,"yyyy-MM-dd"))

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
            // The flag is compared as the string "0", so null or any other value falls through to
            // the date check.
            imgLogo.visibility = View.VISIBLE
            imgLogo.setImageResource(R.mipmap.stand_yfc)
        } else {
            val statusId = classifyTimestamp(item.implementDate)
            // Codes 2 and 3 select the two badges. Any other code hides the badge, so a recycled
            // row does not keep an old one.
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
