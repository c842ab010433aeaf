/*
 * Binds forecast entries to jy_item_weather rows, setting the high, the low and the weather type
 * for each. The row at layout position 0 is labelled 今天 and tinted #667AFC, while every other row
 * shows the entry's week text in #333333.
 */
package com.zm.sport_zy.adapter

import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.whjby.yj.R
import com.zm.sport_zy.bean.Forecast

//天气
class YjWeatherAdapter : BaseQuickAdapter<Forecast, BaseViewHolder>(R.layout.jy_item_weather) {
    override fun convert(helper: BaseViewHolder, item: Forecast) {
        val tvDate: AppCompatTextView = helper.getView(R.id.tv_date)
        val tvHigh: AppCompatTextView = helper.getView(R.id.tv_highest)
        tvHigh.text = item.highest()
        val tvLow: AppCompatTextView = helper.getView(R.id.tv_lowest)
        tvLow.text = item.lowest()
        val tvWeather: AppCompatTextView = helper.getView(R.id.tv_weather)
        tvWeather.text = item.type
        // Rows are recycled, so both branches set every colour; a reused first-row view therefore
        // does not carry its highlight to later rows.
        if (helper.layoutPosition == 0) {
            tvDate.text = "今天"
            tvDate.setTextColor(Color.parseColor("#667AFC"))
            tvHigh.setTextColor(Color.parseColor("#667AFC"))
            tvLow.setTextColor(Color.parseColor("#667AFC"))
            tvWeather.setTextColor(Color.parseColor("#667AFC"))
        } else {
            tvDate.text = item.week
            tvDate.setTextColor(Color.parseColor("#333333"))
            tvHigh.setTextColor(Color.parseColor("#333333"))
            tvLow.setTextColor(Color.parseColor("#333333"))
            tvWeather.setTextColor(Color.parseColor("#333333"))
        }
    }
}
