/*
 * Holds a city's name, key, parent and update time as strings.
 */
package com.zm.sport_zy.bean

data class CityInfo(
    val city: String,
    val citykey: String,
    val parent: String,
    val updateTime: String
)
