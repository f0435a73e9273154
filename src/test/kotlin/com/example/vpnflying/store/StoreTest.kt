/*
 * Runs the app's store, purchase and time-left screens under Robolectric against a backend that
 * startBackend brings up for each test and stop() shuts down. Every test first calls promotion()
 * or home(). These launch MainActivity and wait until login and both billing product lists are
 * done, and the other helpers read the activity set there. Purchases are fed straight into
 * BillingService.onPurchasesUpdated rather than coming through the billing library. Results are
 * checked by counting log lines for the tags BillingClient, BillingService and vpn-flying, and by
 * the latest toast, dialog or screen text.
 */
package com.example.vpnflying.store

import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.example.vpnflying.currentDestination
import com.example.vpnflying.launchApp
import com.example.vpnflying.openStartedActivity
import com.example.vpnflying.settle
import com.example.vpnflying.startBackend
import com.example.vpnflying.ui.MainActivity
import com.expsolu.vpnflying.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private companion object { const val PKG = "com.expsolu.vpnflying.android" }
    /**
     * JUnit builds a new instance for each test, so each test starts its own backend here, before
     * its first line runs.
     */
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    /**
     * Set only by promotion(), so calling another helper first makes this lateinit property throw.
     */
    private lateinit var activity: MainActivity

    private fun promotion() {
        activity = launchApp().get()
        val billing = activity.billingService
        // Waits for a login token and both product lists. assertUnpaid dereferences both lists
        // with !!, so they must be loaded before any card is tapped.
        settle(5000) { activity.repository.currentUser.value?.token != null && billing.inAppSkuDetails != null && billing.subscriptionSkuDetails != null }
    }

    private fun home() {
        promotion()
        tap(R.id.close)
        settle(3000) { currentDestination(activity) == R.id.homeFragment }
    }

    /**
     * The !! turns a missing view into an immediate NullPointerException rather than a null passed
     * on.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    private fun tap(id: Int) {
        view<View>(id).performClick()
        settle()
    }

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Counts every entry of the tag whose message contains part. The tests compare exact counts,
     * so a duplicated log line fails them as surely as a missing one.
     */
    private fun logs(tag: String, part: String) = ShadowLog.getLogsForTag(tag).count { part in it.msg }

    /** The card's purchase reached launchBillingFlow with its [sku]'s details and ended unpaid: the user's time unchanged. */
    private fun assertUnpaid(id: Int, sku: String) {
        val billing = activity.billingService
        // single fails unless exactly one product across the two lists carries this sku.
        val details = (billing.subscriptionSkuDetails!! + billing.inAppSkuDetails!!).single { it.sku == sku }
        val user = activity.repository.currentUser.value!!
        // Cleared so that the counts and the latest-toast check below see only this tap.
        ShadowLog.clear(); ShadowToast.reset()
        ShadowLog.setLoggable("BillingClient", Log.VERBOSE) // the library's own steps
        tap(id)
        assertEquals(1, logs("BillingClient", "Constructing buy intent for $details, item type: ${details.type}"))
        assertEquals(1, logs("BillingClient", "Unable to buy item, Error response code: ${BillingClient.BillingResponseCode.USER_CANCELED}"))
        settle(1000)
        assertNull(ShadowToast.getTextOfLatestToast())
        // Comparing the pair checks expiry time and quota together.
        assertEquals(user.expireTime to user.quota, activity.repository.currentUser.value!!.let { it.expireTime to it.quota })
    }

    private fun assertTab(selected: Int, other: Int) {
        // assertSame needs the identical Typeface object, so these checks hold only while getFont
        // returns the same instance the screen set.
        val font = { id: Int -> ResourcesCompat.getFont(activity, id) }
        assertTrue(view<TextView>(selected).isSelected)
        assertFalse(view<TextView>(other).isSelected)
        assertSame(font(R.font.roboto_bold), view<TextView>(selected).typeface)
        assertSame(font(R.font.roboto_regular), view<TextView>(other).typeface)
    }

    @Test
    fun storeTabsSwitchListsAndEachCardEndsUnpaid() {
        home()
        tap(R.id.premium)
        assertEquals(R.id.storeFragment, currentDestination(activity))
        assertTab(R.id.auto_renew, R.id.pay_as_you_go)
        // isShown is false if this layout or any ancestor is not visible, which is how the
        // pay-as-you-go tab is told apart below.
        assertTrue(view<View>(R.id.layout_subscription).isShown)
        assertUnpaid(R.id.card_half_year, "$PKG.subscription.half.year")

        tap(R.id.pay_as_you_go)
        assertTab(R.id.pay_as_you_go, R.id.auto_renew)
        assertFalse(view<View>(R.id.layout_subscription).isShown)
        assertUnpaid(R.id.card_gb50, "$PKG.inapp.gb50")
    }

    @Test
    fun promotionSubscribeBuysTheSelectedCard() {
        promotion()
        // With no card tapped, subscribe buys the year subscription; after card_gb1 is tapped it
        // buys $PKG.inapp.gb1 instead.
        assertUnpaid(R.id.subscribe, "$PKG.subscription.year")
        tap(R.id.card_gb1)
        assertUnpaid(R.id.subscribe, "$PKG.inapp.gb1")
    }

    /** Feeds a purchase as Play Billing would deliver it; [state] 0 is purchased, 4 pending. */
    private fun feed(sku: String, state: Int = 0) {
        // purchaseToken is token-$sku so that the server log line can be matched to this sku.
        val json = """{"orderId":"GPA.1","packageName":"$PKG","productId":"$sku",
            "purchaseTime":1700000000000,"purchaseState":$state,"purchaseToken":"token-$sku","acknowledged":false,"autoRenewing":true}"""
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // Calls the listener directly, so no billing flow or dialog is involved.
        activity.billingService.onPurchasesUpdated(ok, mutableListOf(Purchase(json, "signature")))
    }

    /** The purchase is finished by [finish] only, checked by the server (unpaid), then the stale user refreshed. */
    private fun purchase(sku: String, finish: String, notFinish: String) {
        home()
        // A quota of "0" marks the user as stale, so the wait at the refresh step ends only once a
        // refresh has replaced it.
        activity.repository.currentUser.value = activity.repository.currentUser.value!!.copy(quota = "0")
        feed(sku)
        settle(5000) { logs("vpn-flying", "Payment not received") == 1 }
        // The fed purchaseState 0 is logged as 1 because Purchase.getPurchaseState() maps the raw
        // 0 to PurchaseState.PURCHASED, whose value is 1.
        assertEquals(1, logs("vpn-flying", "productId=$sku, purchaseTime=1700000000000, purchaseState=1, purchaseToken=token-$sku"))
        assertEquals(1, logs("vpn-flying", "checkResult = ServerResponse(message=Payment not received"))
        settle(1000) { activity.repository.currentUser.value?.quota != "0" }
        // 1L shl 30 is 1073741824 bytes, the same quota the time-left test shows as "1.0 GiB".
        assertEquals(1L shl 30, activity.repository.currentUser.value!!.quota!!.toLong())
        // A subscription is expected to be acknowledged and an in-app product consumed, so exactly
        // one of the two callbacks may appear.
        assertEquals(1, logs("BillingService", finish))
        assertEquals(0, logs("BillingService", notFinish))
    }

    @Test
    fun subscriptionPurchaseIsAcknowledgedAndSentToTheServer() =
        purchase("$PKG.subscription.month", "onAcknowledgePurchaseResponse", "onConsumeResponse")

    @Test
    fun inAppPurchaseIsConsumedAndSentToTheServer() =
        purchase("$PKG.inapp.gb10", "onConsumeResponse", "onAcknowledgePurchaseResponse")

    @Test
    fun pendingPurchaseIsNeitherFinishedNorSentToTheServer() {
        home()
        feed("$PKG.inapp.gb1", state = 4)
        // There is no condition to wait for, since nothing is expected to happen; the fixed settle
        // gives any wrong request time to show up.
        settle(1500)
        // A count of 0 for requestParams means the pending purchase produced no server request.
        assertEquals(0, logs("vpn-flying", "requestParams"))
        assertEquals(0, logs("BillingService", "onConsumeResponse"))
    }

    private fun timeLeft() {
        tap(R.id.time_left)
        assertEquals(R.id.timeLeftFragment, currentDestination(activity))
    }

    @Test
    fun timeLeftShowsTheUserFiguresRefreshedOnOpenAndOnPull() {
        home()
        val repository = activity.repository
        // Zeroed expiry and quota make the refresh on opening visible: the quota text goes from "0
        // B" to "1.0 GiB".
        val stale = repository.currentUser.value!!.copy(expireTime = 0, quota = "0")
        repository.currentUser.value = stale
        timeLeft()
        settle(3000) { text(R.id.remain_flow) == "1.0 GiB" }
        val user = repository.currentUser.value!!
        assertEquals(user.localeTime, text(R.id.expire_date))
        assertEquals("1.0 GiB", text(R.id.remain_flow))

        // Putting the stale user back first shows the screen follows currentUser ("0 B"), so the
        // later "1.0 GiB" can only come from the pull refresh.
        repository.currentUser.value = stale
        settle()
        assertEquals("0 B", text(R.id.remain_flow))
        // Robolectric performs no swipe gesture, so the listener is read from SwipeRefreshLayout's
        // private mListener field and called directly. This breaks if the library renames that
        // field or if card_expire stops being the layout's grandchild.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(view<View>(R.id.card_expire).parent.parent) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle(3000) { text(R.id.remain_flow) == "1.0 GiB" }
        assertEquals(user.localeTime, text(R.id.expire_date))
        assertEquals("1.0 GiB", text(R.id.remain_flow))

        repository.currentUser.value = user.copy(expireTime = null) // a user with no expiry time
        settle()
        // A null expiry time shows as empty text.
        assertEquals("", text(R.id.expire_date))
    }

    @Test
    fun timeLeftBuyTimeOpensTheStore() {
        home()
        timeLeft()
        tap(R.id.store_buy_time)
        assertEquals(R.id.storeFragment, currentDestination(activity))
    }

    @Test
    fun timeLeftWatchVideoFindsNoAdAndSaysItIsLoading() {
        home()
        timeLeft()
        tap(R.id.watch_video)
        // The ad placements never load here, so the button reports that the video is loading
        // instead of playing it.
        assertEquals("Rewarded Video is loading", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun timeLeftEarnTimeOpensTheOfferwallOnlyAfterDisconnecting() {
        home()
        timeLeft()
        tap(R.id.earn_safe)
        // While not connected, the offerwall is requested at once and reports loading.
        assertEquals("Offerwall is loading", ShadowToast.getTextOfLatestToast())

        // Goes back to home to connect the VPN.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        tap(R.id.connect)
        // Lets the activity started by the connect tap run, so the connection can complete.
        openStartedActivity()
        settle(5000) { activity.vpnConnector.isConnected() }
        timeLeft()
        // Reset so that shownToastCount below counts only the second tap.
        ShadowToast.reset()
        tap(R.id.earn_safe)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // While connected, the tap only asks by dialog and shows no toast.
        assertTrue(activity.vpnConnector.isConnected() && dialog.isShowing && ShadowToast.shownToastCount() == 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(3000) { !activity.vpnConnector.isConnected() }
        // Confirming disconnects the VPN and closes the dialog.
        assertFalse(dialog.isShowing || activity.vpnConnector.isConnected())
    }
}
