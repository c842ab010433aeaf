/*
 * Holds the forecast list, with pm10 and pm25 as doubles and the other fields as strings.
 */
package com.zm.sport_zy.bean

data class Data(
    val forecast: List<Forecast>,
    val ganmao: String,
    val pm10: Double,
    val pm25: Double,
    val quality: String,
    val shidu: String,
    val wendu: String
)
