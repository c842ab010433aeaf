/*
 * Binds charging-station entries to xlyb_item_home rows and adds paging through BaseQuickAdapter's
 * load-more module. convert fills in the title, address and count, then hides the address view
 * when it has no text. addLoadMoreModule supplies the module that the library uses to trigger
 * further loads.
 */
package com.zm.sport_zy.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.whjby.yj.R
import com.zm.sport_zy.bean.XlybChargeStationEntity

class XlybHomeAdapter : BaseQuickAdapter<XlybChargeStationEntity, BaseViewHolder>
    (R.layout.xlyb_item_home), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: XlybChargeStationEntity) {
        val tvTitle: AppCompatTextView = helper.getView(R.id.tv_item_title)
        tvTitle.text = item.cdz_name
        val tvAddressDetail: AppCompatTextView = helper.getView(R.id.tv_address_detail)
        tvAddressDetail.text = item.cdz_addr
        val tvRight: AppCompatTextView = helper.getView(R.id.tv_right)
        // The count is shown with toString, so a value of 12 displays as "12".
        tvRight.text = item.cdz_num.toString()
        // INVISIBLE rather than GONE keeps the row layout and height the same when the address is
        // null or empty.
        if (item.cdz_addr.isNullOrEmpty()) {
            tvAddressDetail.visibility = View.INVISIBLE
        } else {
            tvAddressDetail.visibility = View.VISIBLE
        }
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
