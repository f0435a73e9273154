/*
 * Tests the home screen's connect button and its other actions, each starting from a first launch
 * with the promotion closed. Each test starts its backend inside home, after setting any system
 * properties the backend reads at start. Connecting first checks the node with the server and
 * shows a dialog when refused. It then waits for a started activity, which the test opens before
 * the VPN state leaves CONNECTING. Failures are staged by stopping the backend, shortening the
 * trial, choosing a VIP location, holding a session from a raw socket, or pointing the gateway
 * port at a closed port.
 */
package com.example.vpnflying.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.vpnflying.currentDestination
import com.example.vpnflying.launchApp
import com.example.vpnflying.nodeList
import com.example.vpnflying.openStartedActivity
import com.example.vpnflying.row
import com.example.vpnflying.settle
import com.example.vpnflying.startBackend
import com.example.vpnflying.ui.MainActivity
import com.example.vpnflying.vo.Location
import com.expsolu.vpnflying.android.R
import com.youth.banner.Banner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.strongswan.android.logic.VpnStateService.State
import server.BackendServer
import java.net.ServerSocket
import java.net.Socket

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Nullable because the server is started inside home rather than at construction, so that
     * system properties set there come first.
     */
    private var backend: BackendServer? = null

    @After
    fun stop() {
        backend?.stop()
    }

    /** First launch (the server as set up here, or none), then the promotion's close, to home. */
    private fun home(trialSeconds: String? = null, server: Boolean = true): MainActivity {
        // The property is set just before the server starts and cleared straight after, so a
        // shortened trial does not reach later tests.
        trialSeconds?.let { System.setProperty("vpnflying.api.trialSeconds", it) }
        backend = startBackend()
        System.clearProperty("vpnflying.api.trialSeconds")
        // Stopping the server before launch makes the first launch run without one, so no account
        // or location exists.
        if (!server) backend!!.stop()
        val activity = launchApp().get()
        // Without a server no location will come, so the wait is cut to 1000 ms.
        settle(if (server) 5000 else 1000) { activity.repository.selectedLocation.value != null }
        tap(activity, R.id.close, 3000) { currentDestination(activity) == R.id.homeFragment }
        return activity
    }

    /**
     * With the default condition never true, settle runs for the full millis.
     */
    private fun tap(activity: MainActivity, id: Int, millis: Long = 300, done: () -> Boolean = { false }) {
        activity.findViewById<View>(id)!!.performClick()
        settle(millis, done)
    }

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /**
     * Only a dialog still on screen counts, since the latest dialog may already have been
     * dismissed.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The node check's answer as a dialog's title, after a tap on connect. */
    private fun checkDialogTitle(activity: MainActivity): String? {
        // Waits up to 5000 ms for the check's answer to appear as a dialog, and gives null when
        // none did.
        tap(activity, R.id.connect, 5000) { dialog() != null }
        return dialog()?.findViewById<TextView>(R.id.title)?.text?.toString()
    }

    private fun tapDialog(id: Int) {
        dialog()!!.findViewById<View>(id)!!.performClick()
        settle(1000)
    }

    /**
     * Peeks without consuming, so openStartedActivity can still take the same intent.
     */
    private fun vpnControlStarted() = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null

    private fun connect(activity: MainActivity) {
        // A wait of 0 lets the status be read before the connect attempt moves on.
        tap(activity, R.id.connect, 0)
        assertEquals("Connecting...", text(activity, R.id.status))
        settle(5000) { vpnControlStarted() }
        // The started activity is opened before the state is polled. The wait ends once the state
        // leaves CONNECTING in either direction, so callers assert the outcome themselves.
        openStartedActivity()
        settle(3000) { activity.vpnConnector.state.value != State.CONNECTING } // the gateway's answer
        settle(500) // keeps the next tap out of the throttle
    }

    @Test
    fun connectDisconnectSwitchLocationAndConnectAgain() {
        val activity = home()
        connect(activity)
        assertEquals("Connected", text(activity, R.id.status))
        assertEquals(R.id.homeFragment, currentDestination(activity)) // the interstitial has no fill
        // Tapping connect while connected also starts an activity; its dialog's first button
        // disconnects.
        tap(activity, R.id.connect)
        openStartedActivity()
        tapDialog(android.R.id.button1) // Disconnect
        assertEquals("Disconnected", text(activity, R.id.status))
        // Choosing another row returns home, and the node name is polled until it shows the new
        // location.
        activity.nodeList().row("Germany").performClick()
        settle(3000) { activity.findViewById<TextView>(R.id.node_name)?.text?.toString() == "Germany" }
        connect(activity)
        assertEquals("Connected", text(activity, R.id.status))
    }

    @Test
    fun expiredAccountOffersTheStore() {
        // A trial of 0 seconds makes the account expired from the start.
        val activity = home(trialSeconds = "0")
        assertEquals("Your free VPN account has expired", checkDialogTitle(activity))
        assertEquals("Disconnected", text(activity, R.id.status))
        tapDialog(R.id.positive)
        assertEquals(R.id.storeFragment, currentDestination(activity))
    }

    @Test
    fun vipLocationForFreeUserRequiresHigherLevel() {
        val activity = home()
        // Built by hand with isVip set, so the free user's node check must refuse it.
        val singapore = Location(dnsName = "127.0.0.4", locationName = "Singapore", remoteId = "sg-1", isVip = true) // as node/list gives it
        // Saved straight through the repository, which skips the list's own lock dialog.
        runBlocking { activity.repository.updateSelectedLocation(singapore) } // as the node selection saves it
        settle()
        assertEquals("Singapore", text(activity, R.id.node_name))
        assertEquals("Required High Level", checkDialogTitle(activity))
    }

    @Test
    fun sessionFromAnotherDeviceLimitsUntilDisconnected() {
        val activity = home()
        val user = activity.repository.currentUser.value!!
        val gateway = activity.repository.selectedLocation.value!!.dnsName
        // Opens a session on the selected location's gateway as a second device, using the current
        // user's name and token on one line.
        Socket(gateway, System.getProperty("vpnflying.gateway.port").toInt()).use { otherDevice ->
            otherDevice.soTimeout = 5000
            otherDevice.getOutputStream().write("${user.username} ${user.token}\n".toByteArray())
            val answers = otherDevice.getInputStream().bufferedReader()
            // "ok" is the gateway accepting the second session, which then counts against the
            // user's device limit.
            assertEquals("ok", answers.readLine())
            assertEquals("Devices limit reached", checkDialogTitle(activity))
            tapDialog(R.id.positive) // ends the other device's session
            // A null line means the gateway closed the other device's connection.
            assertNull(answers.readLine())
        }
        connect(activity)
        assertEquals("Connected", text(activity, R.id.status))
    }

    @Test
    fun unreachableServerShowsConnectError() {
        val activity = home()
        // Stopped after home, so only the connect check meets the missing server.
        backend!!.stop()
        assertEquals("Connect Error", checkDialogTitle(activity))
    }

    @Test
    fun noAccountGoesToSignIn() {
        val activity = home(server = false)
        tap(activity, R.id.connect)
        assertEquals(R.id.signInFragment, currentDestination(activity))
    }

    @Test
    fun noLocationGoesToNodeSelection() {
        val activity = home()
        // Clearing the live value alone is enough for connect to route to node selection.
        activity.repository.selectedLocation.value = null
        tap(activity, R.id.connect, 3000) { currentDestination(activity) == R.id.selectNodeFragment }
        assertEquals(R.id.selectNodeFragment, currentDestination(activity))
    }

    @Test
    fun unreachableGatewayToastsAndDisconnectsQuietly() {
        val activity = home()
        // Binding port 0 takes a free port, and use closes it at once, so nothing listens there
        // afterwards.
        System.setProperty("vpnflying.gateway.port", ServerSocket(0).use { it.localPort }.toString()) // a closed port
        connect(activity)
        // The failure surfaces as a toast, and the state falls back to DISABLED.
        assertEquals("Connection failed", ShadowToast.getTextOfLatestToast())
        assertEquals(State.DISABLED, activity.vpnConnector.state.value)
        assertEquals("Disconnected", text(activity, R.id.status))
    }

    @Test
    fun adsAndOfferwallHaveNoContentAndOfferwallNeedsTheVpnDown() {
        val activity = home()
        tap(activity, R.id.watch_video)
        assertEquals("Rewarded video is loading", ShadowToast.getTextOfLatestToast())
        tap(activity, R.id.offerwall)
        assertEquals("Offerwall is loading", ShadowToast.getTextOfLatestToast())
        connect(activity)
        // The reset ensures the final assertion only sees a toast raised after the free-time
        // dialog.
        ShadowToast.reset()
        tap(activity, R.id.free_time)
        tapDialog(android.R.id.button1) // "Got it": disconnect, then the offerwall
        assertEquals(State.DISABLED, activity.vpnConnector.state.value)
        assertEquals("Offerwall is loading", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun otherActionsReachTheirScreens() {
        val activity = home()
        // Pairs each action view with the screen it must reach; back returns home before the next
        // pair.
        val routes = mapOf(R.id.premium to R.id.storeFragment, R.id.node to R.id.selectNodeFragment,
            R.id.time_left to R.id.timeLeftFragment, R.id.personal to R.id.personalFragment)
        for ((view, screen) in routes) {
            tap(activity, view, 1000) { currentDestination(activity) == screen }
            assertEquals(screen, currentDestination(activity))
            activity.onBackPressedDispatcher.onBackPressed()
            settle(1000) { currentDestination(activity) == R.id.homeFragment }
        }
        val banner = activity.findViewById<Banner<*, *>>(R.id.banner)!!
        // Jumps to page 2 without animation, so its holder is laid out after one settle.
        banner.setCurrentItem(2, false) // the store page
        settle()
        (banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        settle(1000)
        assertTrue(currentDestination(activity) == R.id.storeFragment)
    }
}
