/*
 * Binds HomeData into a row by setting the title from its name and the background from its
 * drawable resource id. The adapter keeps no other state.
 */
package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytedex.standardquery.R
import com.cytedex.standardquery.data.HomeData

class HomeBgAdapter(layoutResId: Int, list:MutableList<HomeData>) :  BaseQuickAdapter<HomeData, BaseViewHolder>(layoutResId,list) {
    override fun convert(holder: BaseViewHolder, item: HomeData) {

        holder
            .setText(R.id.title,item.name)
            .setImageResource(R.id.imgbg,item.bgDrawableId)

    }
}
