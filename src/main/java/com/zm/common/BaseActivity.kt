/*
 * Each BaseActivity stores itself in the shared field while it is being constructed, before
 * onCreate runs.
 */
package com.zm.common

import androidx.appcompat.app.AppCompatActivity

/** The app's base activity; [activity] is the one created last. */
open class BaseActivity : AppCompatActivity() {
    init {
        activity = this
    }

    companion object {
        lateinit var activity: BaseActivity
    }
}
