/*
 * Tests the personal screen and the screens it opens: profile refresh, sign-out with and without a
 * bound email, contact and ticket support, subscription management, email binding, invitations,
 * about, account deletion and feedback. Each test reaches personal from a first launch through
 * openPersonal. It can first change server state from home through the repository's userApi, so
 * the screen loads that state when it opens. Verification codes are read from what the in-process
 * server prints to System.out while a step runs. One test sets the support URL as a system
 * property, and it is cleared after every test.
 */
package com.example.vpnflying.personal

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.vpnflying.currentDestination
import com.example.vpnflying.endCountdown
import com.example.vpnflying.launchApp
import com.example.vpnflying.openStartedActivity
import com.example.vpnflying.settle
import com.example.vpnflying.startBackend
import com.example.vpnflying.ui.MainActivity
import com.example.vpnflying.vo.RequestParams
import com.expsolu.vpnflying.android.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.URI
import org.json.JSONObject

@RunWith(RobolectricTestRunner::class)
class PersonalTest {
    private val backend = startBackend()
    /**
     * The Robolectric application, used for system services, the package manager and started
     * intents.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    /**
     * A getter, so each read sees the repository's current user, which is null once signed out.
     */
    private val user get() = activity.repository.currentUser.value

    @After
    fun stop() = backend.stop().also { System.clearProperty("vpnflying.support.url") }

    /** First launch → promotion → close → home → personal. */
    private fun openPersonal(beforeOpening: () -> Unit = {}) {
        activity = launchApp().get()
        settle(5000) { activity.repository.selectedLocation.value != null }
        tap(R.id.close, R.id.homeFragment)
        // Runs on home before personal loads, so changes made here are what the screen shows when
        // it opens.
        beforeOpening()
        tap(R.id.personal, R.id.personalFragment)
    }

    /**
     * Finds the view by id in the activity, then taps it as the overload below does.
     */
    private fun tap(id: Int, then: Int? = null) = tap(find<View>(id), then)
    private fun tap(view: View, then: Int? = null) {
        view.performClick()
        // With no target the condition holds at once; otherwise it waits up to 5000 ms for the
        // destination and then asserts it.
        settle(5000) { then == null || currentDestination(activity) == then }
        if (then != null) assertEquals(then, currentDestination(activity))
    }

    private fun <T : View> find(id: Int): T = activity.findViewById<T>(id)!!
    private fun type(id: Int, text: String) = find<EditText>(id).setText(text)
    private fun text(id: Int) = find<TextView>(id).text.toString()
    private fun dialog() = ShadowDialog.getLatestDialog()
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * The positive button of the latest dialog, which must be an AlertDialog for the cast to
     * succeed.
     */
    private fun button1() = (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
    private val api get() = activity.repository.userApi

    /** The code the server prints (as mail would send it) while [block] runs. */
    private fun printedCode(block: () -> Unit): String {
        // Collects everything printed while block runs, and restores the original stream in
        // finally even if block throws.
        val (out, buffer) = System.out to ByteArrayOutputStream()
        System.setOut(PrintStream(buffer, true))
        try { block() } finally { System.setOut(out) }
        return Regex("code for .*: (\\d+)").find(buffer.toString())!!.groupValues[1]
    }

    /**
     * Signs in from a second device through the API to get a separate account.
     */
    private fun otherUser() = runBlocking { api.socialLogin(RequestParams(deviceID = "other-device")) }.user!!

    /**
     * Walks from personal to the bind-email code step and returns the code issued by Next.
     */
    private fun bindToCode(email: String): String {
        tap(R.id.bind_account, R.id.bindAccountFragment)
        tap(R.id.bind_email, R.id.bindEmail1Fragment)
        type(R.id.input_email, email)
        return printedCode { tap(R.id.next, R.id.bindEmail2Fragment) }
    }

    @Test
    fun profileShowsUserAndPullRefreshesFromServer() {
        openPersonal()
        assertEquals(user!!.pvName, text(R.id.username))
        assertEquals("1.0 GiB", text(R.id.remain_flow))
        val before = text(R.id.expire_time)
        val other = otherUser()
        // The other user names the current user as recommender, which is expected to change the
        // current user's expire time.
        runBlocking { api.invite(RequestParams(username = other.username, token = other.token, recommender = user!!.invitationCode)) }
        // Marked as refreshing, so the end of the refresh can be observed as the flag turning
        // false.
        val pull = find<SwipeRefreshLayout>(R.id.refresh_layout).apply { isRefreshing = true }
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle(5000) { !pull.isRefreshing }
        assertNotEquals(before, text(R.id.expire_time))
    }

    @Test
    fun signOutWithEmailBoundConfirmsThenClearsUserAndGoesHome() {
        openPersonal {
            // Issues and confirms a bind code, then binds an email with a password, all before
            // personal opens.
            val code = printedCode { runBlocking { api.sendBindEmailCode(RequestParams("a@b.c")) } }
            runBlocking { api.verifyBindEmailCode(RequestParams("a@b.c", code)); api.bindEmail(RequestParams(email = "a@b.c", password = "pw", username = user!!.username, token = user!!.token)) }
        }
        // Personal refreshes the user on open, and the bound email arrives with that refresh.
        settle(3000) { user?.email != null } // refreshed on open
        tap(R.id.sign_out)
        // Sign-out is confirmed in an AlertDialog whose positive button clears the user.
        tap(button1(), R.id.homeFragment)
        assertNull(user)
    }

    @Test
    fun signOutWithoutEmailOffersBindingFirst() {
        openPersonal()
        tap(R.id.sign_out)
        // Without an email, the first dialog offers binding as its positive action.
        assertEquals(activity.getString(R.string.bind_email), dialog().findViewById<TextView>(R.id.positive)!!.text)
        // Declining to bind leads on to the usual sign-out confirmation.
        tap(dialog().findViewById<View>(R.id.negative)!!)
        tap(button1(), R.id.homeFragment)
        assertNull(user)
    }

    @Test
    fun contactUsComposesEmailToSupport() {
        // A made-up mail activity registered for ACTION_SEND, so the intent has somewhere to
        // resolve.
        val mail = ComponentName("mail", "mail.Compose") // an email app
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND, "*/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        openPersonal()
        tap(R.id.contact_us)
        // nextStartedActivity consumes the intent that the tap started.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("support@app.example", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // The body carries the user's pvName for support.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("User: ${user!!.pvName}"))
    }

    @Test
    fun manageSubscriptionFromAnEmptyPurchaseListOpensSubscriptionsPage() {
        openPersonal()
        assertTrue(activity.billingService.billingClient.isReady) // the purchase list comes from the billing service
        tap(R.id.manager_sub)
        // A loading dialog shows while purchases are queried; the wait ends once it is gone.
        settle(5000) { !dialog().isShowing }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // With no purchases, the general subscriptions page is opened.
        assertEquals("https://play.google.com/store/account/subscriptions", intent.dataString)
        assertFalse(dialog().isShowing) // the loading dialog
    }

    @Test
    fun openTicketLoadsSupportPageInTicketActivity() {
        val support = System.getProperty("vpnflying.api.url") + "support"
        // Points the ticket page at the test server's support path; the After hook clears it.
        System.setProperty("vpnflying.support.url", support)
        openPersonal()
        tap(R.id.open_ticket)
        settle(5000) { shadowOf(app).peekNextStartedActivity() != null }
        val ticket = openStartedActivity()!!
        // The WebView sits two levels deep inside web_container.
        val web = (ticket.findViewById<ViewGroup>(R.id.web_container)!!.getChildAt(0) as ViewGroup).getChildAt(0) as WebView
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith("$support/ticket/?&product_id=") && url.endsWith("&platform=Android"))
        // Parsing through URI first throws on a malformed URL. The setting parameter is JSON once
        // decoded.
        val setting = Uri.parse(URI(url).toString()).getQueryParameter("setting")!! // a well-formed URL
        assertEquals("$support/ticket", JSONObject(setting).getString("support_url"))
        ticket.findViewById<View>(R.id.nav_back)!!.performClick()
        // The back button on the ticket screen finishes its activity.
        assertTrue(ticket.isFinishing)
    }

    @Test
    fun bindEmailInThreeStepsThenEmailShows() {
        openPersonal()
        val code = bindToCode("new@b.c")
        type(R.id.input_1, code)
        settle(5000) { currentDestination(activity) == R.id.bindEmail3Fragment }
        type(R.id.input_password, "secret")
        type(R.id.input_password_again, "secret")
        // Binding returns to the bind-account screen, which shows the email once the user is
        // refreshed.
        tap(R.id.determine, R.id.bindAccountFragment)
        settle(3000) { text(R.id.email) == "new@b.c" }
        assertEquals("new@b.c", text(R.id.email))
    }

    @Test
    fun bindWithWrongCodeStaysOnCodeStep() {
        openPersonal()
        val code = bindToCode("new@b.c")
        // Picks a wrong code that cannot match the issued one.
        type(R.id.input_1, if (code == "0000") "1111" else "0000")
        settle(3000) { toast() != null }
        assertEquals("Wrong verification code.", toast())
        assertEquals(R.id.bindEmail2Fragment, currentDestination(activity))
        val again = (1..2).map { // each time the countdown runs out (the second one started by Resend), Resend sends a new code
            settle(600) // taps further apart than the double-tap guard
            endCountdown()
            assertEquals("Resend", text(R.id.resend_second))
            // Each pass captures the code printed by Resend, waiting for the toast that confirms
            // the send.
            printedCode { ShadowToast.reset(); tap(R.id.resend); settle(3000) { toast() == "Verification code sent" } }
        }.last()
        // Only the code from the last Resend is used.
        type(R.id.input_1, again)
        settle(5000) { currentDestination(activity) == R.id.bindEmail3Fragment }
        assertEquals(R.id.bindEmail3Fragment, currentDestination(activity))
    }

    @Test
    fun inviteCopiesOwnCode() {
        openPersonal()
        tap(R.id.invite_friend, R.id.inviteFragment)
        assertEquals(user!!.invitationCode, text(R.id.code))
        // Copy writes the invitation code as the first clip item.
        tap(R.id.copy)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(user!!.invitationCode, clip.getItemAt(0).text.toString())
    }

    private fun invite(code: String) {
        tap(R.id.invite_friend, R.id.inviteFragment)
        // Tapping the field opens a dialog with its own input of the same id, which receives the
        // code.
        tap(R.id.input_invitation_code)
        dialog().findViewById<EditText>(R.id.input_invitation_code)!!.setText(code)
        tap(dialog().findViewById<View>(R.id.ok)!!)
        // Waits for the toast that carries the server's answer.
        settle(5000) { toast() != null }
    }

    @Test
    fun inviteWithAnotherUsersCodeHidesTheField() {
        openPersonal()
        invite(otherUser().invitationCode!!)
        // The invited flag updates on the user, and the field is then hidden.
        settle(3000) { user!!.invited == true }
        assertEquals(View.GONE, find<View>(R.id.input_invitation_code).visibility)
    }

    @Test
    fun inviteWithUnknownCodeFails() {
        openPersonal()
        invite("NOPE")
        assertEquals("Invalid invitation code.", toast())
        // An unknown code keeps the field visible.
        assertEquals(View.VISIBLE, find<View>(R.id.input_invitation_code).visibility)
    }

    @Test
    fun aboutShowsVersion() {
        openPersonal()
        tap(R.id.settings, R.id.settingsFragment)
        tap(R.id.about, R.id.aboutFragment)
        // The version text is built from the installed package's versionName.
        assertEquals("Version " + app.packageManager.getPackageInfo(app.packageName, 0).versionName, text(R.id.app_version))
    }

    @Test
    fun deleteAccountGoesToSignIn() {
        openPersonal()
        tap(R.id.settings, R.id.settingsFragment)
        tap(R.id.delete_account)
        // Confirming deletion clears the user and opens sign-in.
        tap(dialog().findViewById<View>(R.id.positive)!!, R.id.signInFragment)
        assertNull(user)
    }

    @Test
    fun feedbackSends() {
        openPersonal()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navigate(R.id.feedbackFragment)
        settle(3000) { currentDestination(activity) == R.id.feedbackFragment }
        type(R.id.input_feedback, "Slow at night")
        type(R.id.input_contact, "me@b.c")
        tap(R.id.send)
        settle(3000) { toast() != null }
        assertEquals("Feedback has been submitted", toast())
    }
}
