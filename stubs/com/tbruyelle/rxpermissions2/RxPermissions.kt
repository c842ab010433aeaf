// Stand-in for the RxPermissions library: the members that the app calls.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class Permission(val name: String, val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean)

class RxPermissions(private val activity: FragmentActivity) {
    fun isGranted(p: String) = ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED

    fun isRevoked(p: String) = activity.packageManager.isPermissionRevokedByPolicy(p, activity.packageName)

    /**
     * Asks for every permission given, even granted ones. RxPermissions reports granted ones at
     * once, without a request.
     */
    fun requestEach(vararg p: String): Observable<Permission> = Observable.create { e ->
        activity.activityResultRegistry.register("rxpermissions", ActivityResultContracts.RequestMultiplePermissions()) {
            it.forEach { (n, g) -> e.onNext(Permission(n, g, !g && ActivityCompat.shouldShowRequestPermissionRationale(activity, n))) }
            e.onComplete()
        }.launch(arrayOf(*p))
    }
}
