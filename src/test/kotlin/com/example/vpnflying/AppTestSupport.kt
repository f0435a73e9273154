package com.example.vpnflying

import android.app.Activity
import android.content.ComponentName
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.vending.billing.InAppBillingService
import com.example.vpnflying.ui.MainActivity
import com.example.vpnflying.ui.node.NodeAdapter
import com.example.vpnflying.vo.Location
import com.example.vpnflying.vo.Node
import com.expsolu.vpnflying.android.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.android.controller.ActivityController
import org.strongswan.android.logic.VpnStateService
import server.BackendServer
import java.time.Duration

/** Starts the backend stand-in (on free ports by default) and points the app (and its VPN stand-in) at it. */
fun startBackend(port: Int = 0): BackendServer {
    val backend = BackendServer(port)
    // Port 0 lets the server pick a free port. start() returns the bound port, and the API URL
    // uses it.
    System.setProperty("vpnflying.api.url", "http://127.0.0.1:${backend.start()}/")
    // This must be set before launch so the app connects to this server's gateway.
    System.setProperty("vpnflying.gateway.port", backend.gatewayPort().toString())
    return backend
}

/**
 * Launches the app as Android would: the VPN service and the Play Store's billing service (stand-ins)
 * answer bindService, then MainActivity.
 */
fun launchApp(idle: Boolean = true): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    // A null prepare result means no VPN consent dialog is needed.
    ShadowVpnService.setPrepareResult(null) // the user has allowed the app's VPN
    val vpn = Robolectric.buildService(VpnStateService::class.java).create().get()
    // bindService for VpnStateService then gets this created service's binder.
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VpnStateService::class.java), vpn.onBind(null))
    InAppBillingService.register(shadowOf(app.packageManager)::addResolveInfoForIntent, shadowOf(app)::setComponentNameAndServiceForBindServiceForIntent)
    // setup() runs create, start, resume and visible. With idle false, posted main-thread work
    // stays unrun.
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { if (idle) settle() }
}

/** Lets a verification screen's 30 s countdown run out. */
fun endCountdown() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))

/** Runs the main thread until [done] holds or the time is up; background work runs meanwhile. */
fun settle(millis: Long = 300, done: () -> Boolean = { false }) {
    // This uses wall-clock time, not the paused looper clock, so background threads get real time
    // to finish.
    val end = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep gives background threads time to post their results to the main looper.
        Thread.sleep(10)
    }
    // A last idle runs work posted after the final check. It also runs when the time ran out.
    shadowOf(Looper.getMainLooper()).idle()
}

fun currentDestination(activity: Activity): Int? =
    ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination?.id

/** Opens the activity the app last started, as Android would (e.g. VpnProfileControlActivity). */
fun openStartedActivity(): Activity? {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
    // The started intent must name an explicit component, otherwise !! throws.
    val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    return Robolectric.buildActivity(cls, intent).setup().get().also { settle() }
}

/** Opens the node list from home and waits for its rows. */
fun MainActivity.nodeList(): RecyclerView {
    findViewById<View>(R.id.node)!!.performClick()
    settle(600)
    val list = findViewById<RecyclerView>(R.id.node_list)!!
    // This waits up to 5 s for rows, but returns the list even if it is still empty.
    settle(5000) { (list.adapter?.itemCount ?: 0) > 0 }
    return list
}

val RecyclerView.items get() = (adapter as NodeAdapter).currentList

/** The row showing a category or location name, scrolled into view. */
fun RecyclerView.row(name: String): View {
    // A name that matches no row gives -1, and the view holder lookup below then throws.
    val position = items.indexOfFirst { (it as? Node)?.categoryName == name || (it as? Location)?.locationName == name }
    scrollToPosition(position)
    settle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}
