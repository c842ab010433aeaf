/*
 * Sets up ARouter's hw_run group, places the three routed fragments in numbered containers and
 * stacks them above a web view that bridges callPhone and loads the task URL.
 */
package com.whjby.yj

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$hw_run`
import com.zm.common.BaseActivity
import com.zm.module.task.component.CallPhonePermissionHandler
import com.zm.module.task.component.ZmX5WebView

/** Equal panes: the three routed screens and the task web page. */
class MainActivity : BaseActivity() {
    lateinit var web: ZmX5WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.init(application)
        // Must come after init; the /hw_run/... paths below resolve only through this group.
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$hw_run`())
        web = ZmX5WebView(this)
        web.registerHandler("callPhone", CallPhonePermissionHandler)
        web.loadUrl(getString(R.string.task_url))
        // Ids 1 to 3 are the same after recreation, when restored fragments return to them, so
        // adding only on first creation avoids duplicates. The commit runs later, after the
        // containers exist.
        val panes = listOf("yj_weather", "yj_address", "yj_battery").mapIndexed { i, path ->
            if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(i + 1, ARouter.getInstance().build("/hw_run/$path").navigation() as Fragment).commit()
            FrameLayout(this).apply { id = i + 1 }
        }
        setContentView(LinearLayout(this).apply {
            // Height 0 with weight 1 splits the height evenly among the four panes.
            orientation = LinearLayout.VERTICAL
            (panes + web).forEach { addView(it, LinearLayout.LayoutParams(-1, 0, 1f)) }
        })
    }
}
