/*
 * Fetches the weather once per created view and replaces the list's rows with its forecast days. A
 * failed fetch leaves the rows unchanged.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.whjby.yj.R
import com.zm.sport_zy.adapter.YjWeatherAdapter
import com.zm.sport_zy.bean.WeatherBean

/** The forecast from the weather URL setting. */
class ZyRunWeatherDescFragment : Fragment() {
    val adapter = YjWeatherAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = list(adapter).also {
        fetch<WeatherBean>(getString(R.string.weather_url)) { it?.let { adapter.setList(it.data.forecast) } }
    }
}
