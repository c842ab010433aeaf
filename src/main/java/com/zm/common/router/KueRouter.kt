/*
 * Turns the exception from the unset lateinit field into null, for callers that have no context.
 */
package com.zm.common.router

import com.zm.common.BaseActivity

object KueRouter {
    /** Null before any activity is created. */
    fun getContext(): BaseActivity? = runCatching { BaseActivity.activity }.getOrNull()
}
