/*
 * Exposes itself to page JavaScript as WVJB. call runs the named handler on the UI thread, and the
 * handler's answer goes back through the page's named callback function.
 */
package com.zm.module.task.component

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/** The page calls a handler as WVJB.call(name, data, callbackName). */
class ZmX5WebView(context: Context) : WebView(context) {
    interface WVJBHandler<T, R> {
        fun handler(data: T?, function: WVJBResponseCallback<R?>?)
    }

    interface WVJBResponseCallback<T> {
        fun onResult(data: T)
    }

    private val handlers = HashMap<String, WVJBHandler<Any, Any>>()

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(this, "WVJB")
    }

    /**
     * A later handler with the same name replaces the earlier one.
     */
    fun registerHandler(name: String, handler: WVJBHandler<Any, Any>) = handlers.put(name, handler)

    @JavascriptInterface
    fun call(name: String, data: String?, callback: String) = post {
        handlers[name]?.handler(data, object : WVJBResponseCallback<Any?> {
            override fun onResult(data: Any?) {
                // Data 10086 with callback done runs done("10086"). Null data is quoted as "null".
                post { evaluateJavascript("$callback(${JSONObject.quote("$data")})", null) }
            }
        })
    }
}
