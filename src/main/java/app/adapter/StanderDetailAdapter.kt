/*
 * Binds StanderDetail records into a list row. Text fields come from the item, and the cover is
 * loaded rounded and bordered through loadImage. The status badge is picked from the numeric
 * isrepeal flag, or else from classifyDate applied to the implement date.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytedex.standardquery.R
import com.cytedex.standardquery.data.StanderDetail
import app.util.classifyDate
import app.util.loadImage

class StanderDetailAdapter(layoutResId: Int, list:MutableList<StanderDetail>) :  BaseQuickAdapter<StanderDetail, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: StanderDetail) {
        // Unlike the collect list, an empty release date is not replaced here, so it shows only
        // the "发布:" prefix.
        holder
            .setText(R.id.title,item.chName)
            .setText(R.id.nob,item.standardNum)
            .setText(R.id.area,"分类:"+item.standardChildClass)
            .setText(R.id.fb,"发布:"+item.releaseDate)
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
            // An isrepeal of 0 shows stand_yfc without looking at the implement date.
            imgLogo.visibility = View.VISIBLE
            imgLogo.setImageResource(R.mipmap.stand_yfc)
        } else {
            val statusId = classifyDate(item.implementDate)

            // Codes 2 and 3 each show their own badge. Any other code hides the badge so that
            // recycled rows reset.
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
