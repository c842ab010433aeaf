package com.zm.sport_zy.bean

/** The weather answer's root. */
data class WeatherBean(val cityInfo: CityInfo, val data: Data)
