/*
 * Handles a web bridge request to place a phone call by checking the CALL_PHONE runtime permission
 * through RxPermissions and then starting a call action on the main thread. It first collects the
 * permissions not yet granted; if there are none it goes straight to the call checks, otherwise it
 * requests them and runs the same checks once the result arrives. Both paths launch only when the
 * b.n0 check passes and the permission is neither revoked nor in the rationale state. The
 * already-granted path runs CallPhoneAction with the RxPermissions instance, while the requested
 * path runs CallPhoneRequestAction without it; both pass along the bridge data and the response
 * callback.
 */
package com.zm.module.task.component

import androidx.core.app.ActivityCompat
import com.mediamain.android.fh.a_2
import com.mediamain.android.kh.b
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zm.common.BaseActivity
import com.zm.common.router.KueRouter
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CallPhonePermissionHandler : ZmX5WebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, function: ZmX5WebView.WVJBResponseCallback<Any?>?) {
        // When KueRouter has no context the handler does nothing and never calls the callback
        // itself.
        KueRouter.getContext()?.let { context ->
            val rxPermissions = RxPermissions(context)
            val permissions = arrayOf(android.Manifest.permission.CALL_PHONE)
            // Keeps each array entry that RxPermissions does not report as granted; with the
            // single CALL_PHONE entry the result is either empty or just that permission.
            val unGranted = with(permissions) {
                val unGranted = mutableListOf<String>()
                for (i in indices) {
                    if (!rxPermissions.isGranted(get(i))) {
                        unGranted.add(get(i))
                    }
                }
                unGranted
            }

            // An empty list means no system dialog is needed, so the call checks run at once.
            if (unGranted.isEmpty()) {
                a_2.q("Permissions").d("requestPermission onSuccess")
                a_2.q("callPhone ").d("requestPermission onSuccess")
                if (rxPermissions.isGranted(android.Manifest.permission.CALL_PHONE)) {
                    if (b.n0(BaseActivity.activity, b.p())) {
                        // The action starts only in the else branch, so a revoked permission or
                        // one whose rationale should be shown leads to no call.
                        if (rxPermissions.isRevoked(android.Manifest.permission.CALL_PHONE) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                BaseActivity.activity,
                                android.Manifest.permission.CALL_PHONE
                            )
                        ) {

                        } else {
                            // Dispatchers.Main runs the action on the UI thread.
                            GlobalScope.launch(Dispatchers.Main) {
                                CallPhoneAction(
                                    permissions = rxPermissions,
                                    params = data,
                                    callback = function
                                )
                            }
                        }
                    }
                }
            } else {
                // requestEach emits one result per permission name, and buffer(1) wraps each
                // result in a one-item list, so every onNext handles exactly one permission;
                // errors go to RequestPermissionErrorHandler.
                rxPermissions.requestEach(
                    *unGranted.toTypedArray()
                )
                    .buffer(1)
                    .subscribeBy(onError = RequestPermissionErrorHandler,
                    onNext = { permissionList ->
                        permissionList.forEach { permission ->
                            when {
                                // granted
                                permission.granted -> {
                                }
                                // denied, rationale can still be shown
                                permission.shouldShowRequestPermissionRationale -> {
                                    a_2.q("callPhone").e("requestPermission onFailure${permission.name}")
                                    a_2.q("Permissions").e("requestPermission onFailure")
                                    // Returning from the subscribeBy lambda skips the call checks
                                    // for this emission, so a denial ends with only the log lines.
                                    return@subscribeBy
                                }
                                else -> {
                                    // A denial with no rationale to show is the never-ask-again
                                    // case, so the user must grant the permission from system
                                    // settings.
                                    a_2.q("Permissions").e("requestPermission onFailureWithNeverAsk")
                                    return@subscribeBy
                                }
                            }
                        }
                        a_2.q("callPhone ").d("requestPermission onSuccess")
                        if (rxPermissions.isGranted(android.Manifest.permission.CALL_PHONE)) {
                            if (b.n0(
                                    BaseActivity.activity,
                                    b.p()
                                )
                            ) {
                                if (rxPermissions.isRevoked(android.Manifest.permission.CALL_PHONE) ||
                                    ActivityCompat.shouldShowRequestPermissionRationale(
                                        BaseActivity.activity,
                                        android.Manifest.permission.CALL_PHONE
                                    )
                                ) {

                                } else {
                                    // Unlike the already-granted path, this launches
                                    // CallPhoneRequestAction and does not pass rxPermissions.
                                    GlobalScope.launch(Dispatchers.Main) {
                                        CallPhoneRequestAction(
                                            params = data,
                                            callback = function
                                        )
                                    }
                                }
                            }
                        }
                    })
            }
        }
    }

}
