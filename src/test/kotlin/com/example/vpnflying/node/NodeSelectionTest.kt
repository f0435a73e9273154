/*
 * Covers the node list: category rows that collapse and expand, choosing a location, the lock on
 * VIP locations, and the latency each location row measures. Each test starts from a first launch
 * with the promotion closed, and the shared helpers nodeList, row and items reach the list and its
 * rows. The latency probe is also run on its own, the way NodeAdapter runs it, to check its
 * fallback value.
 */
package com.example.vpnflying.node

import android.view.View
import android.widget.TextView
import app.animation.SpeedTestResultCallback
import app.speedtest.SpeedTest
import app.speedtest.SpeedTestBuilder
import com.example.vpnflying.currentDestination
import com.example.vpnflying.items
import com.example.vpnflying.launchApp
import com.example.vpnflying.nodeList
import com.example.vpnflying.openStartedActivity
import com.example.vpnflying.row
import com.example.vpnflying.settle
import com.example.vpnflying.startBackend
import com.example.vpnflying.ui.MainActivity
import com.example.vpnflying.ui.node.NodeAdapter
import com.example.vpnflying.util.VpnConnector
import com.example.vpnflying.vo.Location
import com.example.vpnflying.vo.Node
import com.expsolu.vpnflying.android.R
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.strongswan.android.data.VpnProfileDataSource

@RunWith(RobolectricTestRunner::class)
class NodeSelectionTest {
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    /** First launch → promotion → close → home. */
    private fun home(): MainActivity {
        val activity = launchApp().get()
        settle(5000) { activity.repository.selectedLocation.value != null }
        activity.findViewById<View>(R.id.close)!!.performClick()
        settle(3000) { currentDestination(activity) == R.id.homeFragment }
        return activity
    }

    private fun MainActivity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        // 600 ms keeps consecutive taps outside the double-tap guard.
        settle(600)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun listLoadsAndTappingACategoryCollapsesAndExpandsIt() {
        val list = home().nodeList()
        // The items mix category Nodes and Location rows in display order, and the mapping reads
        // each by its own name field.
        assertEquals(listOf("Free", "United States", "Germany", "Asia", "Japan", "Singapore"),
            list.items.map { (it as? Node)?.categoryName ?: (it as Location).locationName })
        val free = list.row("Free")
        assertEquals("Free", free.text(R.id.node_name))
        // Free counts its own two locations, United States and Germany, which follow it in the
        // list.
        assertEquals("2 locations", free.text(R.id.location_count))

        // Collapsing removes the category's location rows but keeps the category row itself; a
        // second tap restores all six items.
        free.performClick()
        settle(600)
        assertEquals(listOf("Free", "Asia", "Japan", "Singapore"),
            list.items.map { (it as? Node)?.categoryName ?: (it as Location).locationName })
        list.row("Free").performClick()
        settle(600)
        assertEquals(6, list.items.size)
        assertEquals("United States", list.row("United States").text(R.id.location_name))
    }

    @Test
    fun choosingALocationDisconnectsSavesItAndHomeShowsIt() {
        val activity = home()
        // Connects first, so the test can show that choosing a location disconnects.
        activity.tap(R.id.connect)
        openStartedActivity()
        settle(3000) { activity.vpnConnector.isConnected() }
        assertTrue(activity.vpnConnector.isConnected())

        // Choosing a row returns home by itself, without a back press.
        activity.nodeList().row("Germany").performClick()
        settle(3000) { currentDestination(activity) == R.id.homeFragment }
        assertEquals(R.id.homeFragment, currentDestination(activity))
        settle(2000) { activity.findViewById<TextView>(R.id.node_name)!!.text.toString() == "Germany" }
        assertEquals("Germany", activity.findViewById<TextView>(R.id.node_name)!!.text.toString())
        assertFalse(activity.vpnConnector.isConnected())
        // Read back from preferences rather than from the live value, to prove the choice was
        // saved.
        assertEquals("Germany", runBlocking { activity.repository.preferences.getSelectedLocation() }!!.locationName)
        // The strongSwan profile stored under the connector's fixed UUID is rewritten with the new
        // gateway and remote id.
        val profile = VpnProfileDataSource(RuntimeEnvironment.getApplication()).open().getVpnProfile(VpnConnector.PROFILE_UUID)
        assertEquals("127.0.0.2", profile.gateway)
        assertEquals("de-1", profile.remoteId)
    }

    @Test
    fun lockedLocationOffersTheUpgradeThatGoesToTheStore() {
        val activity = home()
        // Singapore is a VIP location, and the user here is a free one.
        activity.nodeList().row("Singapore").performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("This node requires a higher user level", dialog.findViewById<TextView>(R.id.title)!!.text.toString())
        dialog.findViewById<View>(R.id.positive)!!.performClick()
        settle(2000) { currentDestination(activity) == R.id.storeFragment }
        assertEquals(R.id.storeFragment, currentDestination(activity))
        // Going to the store from the dialog leaves the selection unchanged.
        assertEquals("United States", activity.repository.selectedLocation.value!!.locationName)
    }

    @Test
    fun locationRowShowsTheMeasuredLatency() {
        val row = home().nodeList().row("United States")
        // The row's loading view is hidden once a measurement has arrived.
        settle(5000) { row.findViewById<View>(R.id.loading_view)!!.visibility == View.GONE }
        val delay = row.text(R.id.delay)
        // a loopback answer takes well under the 100..299 ms fallback
        assertTrue(delay, Regex("(\\d+) ms").matchEntire(delay)!!.groupValues[1].toInt() < 100)
    }

    @Test
    fun aRecycledLocationRowShowsOnlyItsOwnLatency() {
        val list = home().nodeList()
        val adapter = list.adapter as NodeAdapter
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(1)) as NodeAdapter.LocationViewHolder
        val delay = holder.itemView.findViewById<TextView>(R.id.delay)!!
        // recycled while measuring United States for a location with no address: the late result stays out
        holder.bind(list.items[1] as Location, 1)
        // Rebinding before the first measurement ends must keep its late result off this row. A
        // location with no address shows the placeholder.
        holder.bind(Location(locationName = "No address"), 1)
        settle(1000)
        assertEquals("_ _", delay.text.toString())
        // recycled for Germany: measured, not the text shown before
        holder.bind(list.items[2] as Location, 2)
        settle(5000) { delay.text.endsWith(" ms") }
        assertTrue(delay.text.toString(), delay.text.matches(Regex("\\d+ ms")))
    }

    /** The probe as NodeAdapter runs it: SpeedTest on its own thread, resumed through SpeedTestResultCallback. */
    private fun probe(host: String) = runBlocking {
        // The coroutine suspends until SpeedTestResultCallback resumes it, with -1 as the value
        // expected when the host cannot be reached. runBlocking holds the test thread until then.
        suspendCancellableCoroutine<Int> { cont ->
            val task = SpeedTestBuilder()
            task.domainName = host
            // soTimeout and maxRetry bound how long a failing probe can run.
            task.config.soTimeout = 1000
            task.maxRetry = 1
            Thread(SpeedTest(task, SpeedTestResultCallback(-1, cont))).start()
        }
    }

    @Test
    fun probeOfAnUnresolvableNameFallsBackToTheDefault() {
        // Names under .invalid never resolve, so the probe must return the default given to the
        // callback.
        assertEquals(-1, probe("no-such-host.invalid"))
    }
}
