/*
 * highest and lowest keep what follows the first space, or the whole text if there is no space.
 */
package com.zm.sport_zy.bean

/** One day; high and low come labelled, e.g. "高温 16℃". */
data class Forecast(val high: String, val low: String, val week: String, val type: String) {
    fun highest() = high.substringAfter(' ')

    fun lowest() = low.substringAfter(' ')
}
