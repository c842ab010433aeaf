/*
 * One station of the stations JSON; a missing cdz_addr gives null.
 */
package com.zm.sport_zy.bean

data class XlybChargeStationEntity(val cdz_name: String, val cdz_addr: String?, val cdz_num: Int)
