/*
 * Shows the battery level as a percentage. It is read once, when the view is made, and not updated
 * afterwards.
 */
package com.zm.sport_zy.fragment

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The battery level of the sticky ACTION_BATTERY_CHANGED broadcast, in percent. */
class YjBatteryFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(context).apply {
            // A null receiver returns the sticky intent without subscribing. With no sticky
            // intent, the text stays empty.
            context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let {
                // Level 40 of scale 50 gives 40 * 100 / 50 = 80%.
                text = "${it.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / it.getIntExtra(BatteryManager.EXTRA_SCALE, 100)}%"
            }
        }
}
