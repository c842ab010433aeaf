/*
 * Answers the page's callPhone request. params become a tel: URI for ACTION_CALL, started from the
 * newest BaseActivity, and are then passed back to the callback. CallPhoneAction goes ahead only
 * if CALL_PHONE is already granted.
 */
package com.zm.module.task.component

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.mediamain.android.fh.a_2
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zm.common.BaseActivity

/** Calls the number in [params] from the current activity and answers the page with it. */
fun CallPhoneRequestAction(params: Any?, callback: ZmX5WebView.WVJBResponseCallback<Any?>?) {
    // A params of "10086" gives "tel:10086".
    BaseActivity.activity.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$params")))
    callback?.onResult(params)
}

fun CallPhoneAction(permissions: RxPermissions, params: Any?, callback: ZmX5WebView.WVJBResponseCallback<Any?>?) {
    if (permissions.isGranted(Manifest.permission.CALL_PHONE)) CallPhoneRequestAction(params, callback)
}

/**
 * Hands a_2 the throwable's text after "requestPermission onError", under the tag Permissions.
 */
val RequestPermissionErrorHandler: (Throwable) -> Unit = { a_2.q("Permissions").e("requestPermission onError $it") }
