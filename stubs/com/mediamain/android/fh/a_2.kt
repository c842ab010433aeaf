// Stand-in for the ad SDK's logger.
package com.mediamain.android.fh

import android.util.Log

class a_2(private val tag: String) {
    fun d(msg: String) = Log.d(tag, msg)

    fun e(msg: String) = Log.e(tag, msg)

    companion object {
        fun q(tag: String) = a_2(tag)
    }
}
