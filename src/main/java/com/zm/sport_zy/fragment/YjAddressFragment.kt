/*
 * Lists charge stations page by page: page 1 when the view is made, then the next page whenever
 * the load-more footer asks. Each result sets the footer state.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.whjby.yj.R
import com.zm.sport_zy.adapter.XlybHomeAdapter
import com.zm.sport_zy.bean.XlybChargeStationEntity

/** Charge stations from the station URL setting, a page at a time. */
class YjAddressFragment : Fragment() {
    val adapter = XlybHomeAdapter()
    private var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = list(adapter).also {
        adapter.loadMoreModule.setOnLoadMoreListener { load() }
        load()
    }

    /**
     * The page number is appended to the URL text, so page 2 fetches the setting followed by "2".
     */
    private fun load() = fetch<List<XlybChargeStationEntity>>(getString(R.string.stations_url) + page) {
        val more = adapter.loadMoreModule
        when {
            it == null -> more.loadMoreFail()
            it.isEmpty() -> more.loadMoreEnd()
            else -> {
                // Only a non-empty page advances page, so after a failure the same page is asked
                // for again.
                page++
                adapter.addData(it)
                more.loadMoreComplete()
            }
        }
    }
}
