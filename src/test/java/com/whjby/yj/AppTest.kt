/*
 * Starts MainActivity under Robolectric against a local HTTP server that answers the weather and
 * station URLs with fixed JSON, then checks each pane and the page's callPhone path. until waits
 * for background fetches by mixing real sleeps with advancing the paused main looper.
 */
package com.whjby.yj

import android.Manifest.permission.CALL_PHONE
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.BatteryManager.EXTRA_LEVEL
import android.os.BatteryManager.EXTRA_SCALE
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.sun.net.httpserver.HttpServer
import com.zm.sport_zy.fragment.YjAddressFragment
import com.zm.sport_zy.fragment.YjBatteryFragment
import com.zm.sport_zy.fragment.ZyRunWeatherDescFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration

fun start(): MainActivity = buildActivity(MainActivity::class.java).setup().get()

inline fun <reified T> MainActivity.fragment() = supportFragmentManager.fragments.filterIsInstance<T>().single()

/**
 * Checks done up to 500 times, about five seconds of real sleep, then throws AssertionError.
 */
fun until(done: () -> Boolean) {
    repeat(500) {
        if (done()) return
        // The sleep lets the IO thread finish its read; idling the main looper then runs the
        // posted result callbacks.
        Thread.sleep(10)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
    }
    throw AssertionError("timed out")
}

/**
 * row counts attached child views, not adapter positions; requireViewById throws if the view is
 * missing.
 */
fun RecyclerView.text(row: Int, id: Int) = getChildAt(row).requireViewById<TextView>(id)

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val url = { id: Int -> URL(getApplication().getString(id)) }
    private lateinit var server: HttpServer

    @Before
    fun serve() {
        // t = 6 gives high "高温 16℃" and low "低温 6℃".
        val day = { week: String, t: Int -> """{"high":"高温 1$t℃","low":"低温 $t℃","week":"$week","type":"晴"}""" }
        // Station pages are keyed by this path plus the page number, as the app builds them. Page
        // 3 is empty, so loading ends there.
        val stations = url(R.string.stations_url).path
        val pages = mapOf(
            url(R.string.weather_url).path to """{"cityInfo":{"city":"北京市"},"data":{"forecast":[${day("星期二", 6)},${day("星期三", 5)},${day("星期四", 4)}]}}""",
            stations + 1 to """[{"cdz_name":"A","cdz_addr":"Road 1","cdz_num":3},{"cdz_name":"B","cdz_addr":"","cdz_num":5}]""",
            stations + 2 to """[{"cdz_name":"C","cdz_num":2}]""",
            stations + 3 to "[]",
        )
        // One server on the weather URL's port answers every path, so the station URL must use
        // that port too.
        server = HttpServer.create(InetSocketAddress(url(R.string.weather_url).port), 0)
        server.createContext("/") {
            it.sendResponseHeaders(200, 0)
            it.responseBody.use { out -> out.write(pages.getValue(it.requestURI.path).toByteArray()) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun startShowsTheRoutedScreensAndTheTaskPage() {
        val activity = start()
        val shown = activity.supportFragmentManager.fragments.map { it::class }
        assertEquals(listOf(ZyRunWeatherDescFragment::class, YjAddressFragment::class, YjBatteryFragment::class), shown)
        // The shadow only records the loaded URL, so the task page needs no server entry.
        assertEquals(url(R.string.task_url).toString(), shadowOf(activity.web).lastLoadedUrl)
    }

    @Test
    fun weatherShowsTheServedForecast() {
        val list = start().fragment<ZyRunWeatherDescFragment>().view as RecyclerView
        until { list.childCount == 3 }
        // Row 0 shows 今天 instead of its week, then the high and low with their labels stripped,
        // then the type.
        assertEquals(listOf("今天", "16℃", "6℃", "晴"), listOf(R.id.tv_date, R.id.tv_highest, R.id.tv_lowest, R.id.tv_weather).map { "${list.text(0, it).text}" })
        assertEquals("星期三", "${list.text(1, R.id.tv_date).text}")
        // The Long colour literals become Int to compare with currentTextColor. The first two
        // rows' lows must differ in colour.
        assertEquals(listOf(0xFF667AFC, 0xFF333333).map { it.toInt() }, (0..1).map { list.text(it, R.id.tv_lowest).currentTextColor })
    }

    @Test
    fun stationsAppendPagesAsTheListScrollsUntilAnEmptyOne() {
        val fragment = start().fragment<YjAddressFragment>()
        val list = fragment.view as RecyclerView
        until { list.childCount >= 2 }
        assertEquals(listOf("A", "Road 1", "3"), listOf(R.id.tv_item_title, R.id.tv_address_detail, R.id.tv_right).map { "${list.text(0, it).text}" })
        assertEquals(View.VISIBLE, list.text(0, R.id.tv_address_detail).visibility)
        assertEquals(View.INVISIBLE, list.text(1, R.id.tv_address_detail).visibility)
        // Each round scrolls to the last row so the footer asks for more. Page 2 adds C, and page
        // 3, being empty, sets End.
        until {
            list.scrollToPosition(fragment.adapter.itemCount - 1)
            fragment.adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
        }
        assertEquals(listOf("A", "B", "C"), fragment.adapter.data.map { it.cdz_name })
    }

    @Test
    fun batteryShowsTheBroadcastLevel() {
        // Sent before start, so the fragment finds the sticky intent when its view is made: 40 of
        // 50 must show 80%.
        getApplication().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, 40).putExtra(EXTRA_SCALE, 50))
        assertEquals("80%", "${(start().fragment<YjBatteryFragment>().view as TextView).text}")
    }
}

/** The page's callPhone call through MainActivity's web view. */
@RunWith(RobolectricTestRunner::class)
class CallPhonePermissionHandlerTest {
    private val activity = start()

    private fun call(answer: Int? = null): String? {
        // Called from the test thread. The bridge posts the handler, so the main looper must idle
        // before anything happens.
        activity.web.call("callPhone", "10086", "done")
        shadowOf(getMainLooper()).idle()
        if (answer != null) {
            val request = shadowOf(activity).lastRequestedPermission
            // Granting in the shadow app as well keeps later permission checks in line with the
            // answer delivered next.
            if (answer == PERMISSION_GRANTED) grant()
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
            shadowOf(getMainLooper()).idle()
        }
        // Gives the tel: URI of a started ACTION_CALL, or null. Reading the next started activity
        // also removes it.
        return shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CALL }?.data?.toString()
    }

    private fun grant() = shadowOf(getApplication()).grantPermissions(CALL_PHONE)

    @Test
    fun grantedCallsAndAnswersThePage() {
        grant()
        assertEquals("tel:10086", call())
        assertEquals("done(\"10086\")", shadowOf(activity.web).lastEvaluatedJavascript)
    }

    @Test
    fun grantAfterTheRequestCalls() = assertEquals("tel:10086", call(PERMISSION_GRANTED))

    @Test
    fun denialOnlyLogs() {
        assertNull(call(PERMISSION_DENIED))
        // A denial must start no call and must leave the handler's "requestPermission onFailure"
        // message in the log.
        assertTrue(ShadowLog.getLogs().any { "requestPermission onFailure" in it.msg })
    }
}
