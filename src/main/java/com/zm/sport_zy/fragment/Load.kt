/*
 * fetch reads a URL on the IO dispatcher, parses it with Gson and hands the result back on the
 * main thread. list wraps an adapter in a vertical RecyclerView.
 */
package com.zm.sport_zy.fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL

/** Reads [url] off the main thread; [done] gets its JSON, or null, on the main thread. */
inline fun <reified T> fetch(url: String, crossinline done: (T?) -> Unit) {
    GlobalScope.launch(Dispatchers.Main) {
        done(withContext(Dispatchers.IO) {
            // The reified TypeToken keeps T's type arguments, so lists parse into their element
            // class. Any network or parse failure gives null.
            runCatching { Gson().fromJson<T>(URL(url).readText(), object : TypeToken<T>() {}.type) }.getOrNull()
        })
    }
}

fun Fragment.list(adapter: RecyclerView.Adapter<*>) = RecyclerView(requireContext()).also {
    it.layoutManager = LinearLayoutManager(context)
    it.adapter = adapter
}
