/*
 * Binds CollectItem records into a list row. Text fields are filled from the item, and the cover
 * is loaded rounded and bordered through loadImage. A status badge is chosen from the numeric
 * isrepeal flag first, and otherwise from the code that classifyDate returns for the implement
 * date.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytedex.standardquery.R
import com.cytedex.standardquery.data.CollectItem
import app.util.classifyDate
import app.util.loadImage

class CollectItemAdapter(layoutResId: Int, list:MutableList<CollectItem>) :  BaseQuickAdapter<CollectItem, BaseViewHolder>(layoutResId, list) {


    override fun convert(holder: BaseViewHolder, item: CollectItem) {
        // A null or empty release date shows as "--". The implement date is shown exactly as
        // received.
        holder
            .setText(R.id.title,item.chName)
            .setText(R.id.nob,item.standardNum)
            .setText(R.id.area,"分类:"+item.standardChildClass)
            .setText(R.id.fb,"发布:"+(if(item.releaseDate.isNullOrEmpty()) "--" else item.releaseDate))
            .setText(R.id.ss,"实施:"+item.implementDate)

        val bookImg: ImageView = holder.getView(R.id.bookImg)
        val imgLogo: ImageView = holder.getView(R.id.imglogo1)

        //设置封面
        loadImage(
            context = context,
            url = item.fengmianossUrl,
            imageView = bookImg,
            roundWidth = 10,
            borderColor = "#FFE7E7E7",
            borderWidth = 1
        )

        // 设置状态图标
        if (item.isrepeal == 0) {
            // An isrepeal of 0 always shows stand_yfc, and the implement date is not checked.
            imgLogo.visibility = View.VISIBLE
            imgLogo.setImageResource(R.mipmap.stand_yfc)
        } else {
            val statusId = classifyDate(item.implementDate)

            // Only codes 2 and 3 get a badge. Any other code sets the badge to GONE, which also
            // clears a badge left on a recycled view.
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
