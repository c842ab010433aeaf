// Stand-in for the ad SDK's permission helper.
package com.mediamain.android.kh

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object b {
    fun p() = arrayOf(Manifest.permission.CALL_PHONE)

    fun n0(activity: Activity, permissions: Array<String>) =
        permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
}
