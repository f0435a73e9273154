/*
 * Exercises the account screens, starting from a first launch that signs in silently: three-step
 * sign-up, sign-in with wrong and right passwords, password retrieval and reset, and field
 * validation. Verification codes are taken from what the in-process backend prints to System.out,
 * by swapping the stream around the tap that requests them. tap waits for a target destination or,
 * when none is given, for a toast as the sign of the server's answer. Taps on one screen are
 * spaced with settle(600) to stay outside a double-tap guard.
 */
package com.example.vpnflying.accounts

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.example.vpnflying.currentDestination
import com.example.vpnflying.endCountdown
import com.example.vpnflying.launchApp
import com.example.vpnflying.settle
import com.example.vpnflying.startBackend
import com.example.vpnflying.ui.MainActivity
import com.expsolu.vpnflying.android.R
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    private val backend = startBackend()
    /**
     * Set in the Before hook, which runs before every test body.
     */
    private lateinit var activity: MainActivity

    @After
    fun stop() = backend.stop()

    /** First launch, promotion closed, home; then the sign-in screen as home opens it without an account. */
    @Before
    fun toSignIn() {
        activity = launchApp().get()
        settle(5000) { activity.repository.selectedLocation.value != null }
        tap(R.id.close, R.id.homeFragment)
        nav().navigate(R.id.action_homeFragment_to_signInFragment)
        settle { currentDestination(activity) == R.id.signInFragment }
    }

    /**
     * The host fragment's NavController, used to reach screens that home does not link to
     * directly.
     */
    private fun nav() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    private fun <T : View> view(id: Int): T = activity.findViewById(id)!!
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Taps the view and waits for the destination [to] (or for the answer while the screen stays). */
    private fun tap(id: Int, to: Int? = null) {
        // Without the reset, a toast from an earlier step would satisfy the wait at once.
        ShadowToast.reset()
        view<View>(id).performClick()
        settle(5000) { if (to == null) toast() != null else currentDestination(activity) == to }
        // With no target, the expected value is read from the current destination, so only a given
        // target is really checked.
        assertEquals(to ?: currentDestination(activity), currentDestination(activity))
    }

    /** Runs [action] and returns the code the server printed for [email] meanwhile. */
    private fun codeSentTo(email: String, action: () -> Unit): String {
        // The original stream is kept for delegation and is restored in finally even when action
        // throws.
        val out = System.out
        val lines = mutableListOf<String>()
        System.setOut(object : PrintStream(out, true) {
            // Only println(String?) is recorded, and output through other print overloads passes
            // through unseen. lines is guarded because the server may print from a thread other
            // than the test's.
            override fun println(x: String?) { synchronized(lines) { lines += x.orEmpty() }; super.println(x) }
        })
        try { action() } finally { System.setOut(out) }
        return synchronized(lines) { lines.firstNotNullOf { Regex("code for $email \\(.*\\): (\\d{4})").find(it)?.groupValues?.get(1) } }
    }

    private fun signIn(email: String, password: String, to: Int? = null) {
        type(R.id.input_email, email)
        type(R.id.input_password, password)
        tap(R.id.sign_in, to)
    }

    private fun signUp(email: String, password: String) {
        tap(R.id.sign_up, R.id.signUp1Fragment)
        type(R.id.input_email, email)
        // The code is printed while Next is handled, so the capture has to wrap that tap.
        val code = codeSentTo(email) { tap(R.id.next, R.id.signUp2Fragment) }
        // The whole code goes into the first box, and the screen then moves on to step three by
        // itself, without a tap.
        type(R.id.input_1, code)
        settle(5000) { currentDestination(activity) == R.id.signUp3Fragment }
        // determine stays disabled while the passwords are empty and again while the second one
        // differs by a character. It is enabled once both match.
        assertFalse(view<View>(R.id.determine).isEnabled)
        type(R.id.input_password, password)
        type(R.id.input_password_again, password + "x")
        assertFalse(view<View>(R.id.determine).isEnabled)
        type(R.id.input_password_again, password)
        tap(R.id.determine, R.id.homeFragment)
    }

    @Test
    fun signUpInThreeStepsWithTheIssuedCodeSignsIn() {
        signUp("new@example.com", "secret1")
        assertEquals("Sign up successfully", toast())
        assertEquals("new@example.com", activity.repository.currentUser.value!!.email)
    }

    @Test
    fun signInFailsWithWrongPasswordAndSucceedsWithRightOne() {
        signUp("me@example.com", "secret1")
        nav().navigate(R.id.action_homeFragment_to_signInFragment)
        settle()
        signIn("me@example.com", "wrong")
        assertEquals("Incorrect email or password.", toast())
        // A failed sign-in must hide the loading view again.
        assertEquals(View.GONE, view<View>(R.id.loading_view).visibility)
        // Spaces the second sign-in from the first by more than the double-tap guard.
        settle(600)
        signIn("me@example.com", "secret1", R.id.homeFragment)
        assertEquals("Sign in successfully", toast())
        assertEquals("me@example.com", activity.repository.currentUser.value!!.email)
    }

    @Test
    fun wrongCodeStaysOnTheCodeStep() {
        tap(R.id.sign_up, R.id.signUp1Fragment)
        type(R.id.input_email, "code@example.com")
        val code = codeSentTo("code@example.com") { tap(R.id.next, R.id.signUp2Fragment) }
        // Picks a four-digit code that cannot equal the issued one.
        val wrong = if (code == "1111") "2222" else "1111"
        ShadowToast.reset()
        val boxes = listOf(R.id.input_1, R.id.input_2, R.id.input_3, R.id.input_4)
        wrong.forEachIndexed { i, digit ->
            type(boxes[i], digit.toString())
            // After each digit, focus must jump to the next box. The fourth box has no next one,
            // hence i < 3.
            if (i < 3) assertTrue("focus moves on to box ${i + 2}", view<View>(boxes[i + 1]).isFocused)
        }
        // Filling the fourth box submits the code without a tap, and the toast marks the server's
        // answer.
        settle(5000) { toast() != null }
        assertEquals("Wrong verification code.", toast())
        assertEquals(R.id.signUp2Fragment, currentDestination(activity))
        assertNotEquals(View.VISIBLE, view<View>(R.id.loading_view).visibility)
        resendAfterTheCountdown("code@example.com")
    }

    /** Each time the countdown runs out (the second one started by Resend), Resend is offered and sends a new code. */
    private fun resendAfterTheCountdown(email: String): String = (1..2).map {
        settle(600) // taps further apart than the double-tap guard
        endCountdown()
        assertEquals("Resend", view<TextView>(R.id.resend_second).text.toString())
        // tap with no target waits for the toast that confirms the new code was sent.
        codeSentTo(email) { tap(R.id.resend) }.also { assertEquals("Verification code sent", toast()) }
    }.last()

    @Test
    fun retrievePasswordByEmailCodeThenSignInWithTheNewOne() {
        signUp("lost@example.com", "secret1")
        nav().navigate(R.id.action_homeFragment_to_signInFragment)
        settle()
        tap(R.id.forget_password, R.id.retrievePassword1Fragment)
        type(R.id.input_email, "lost@example.com")
        // The code issued by Next is ignored, because the two Resends that follow each issue a
        // newer one.
        codeSentTo("lost@example.com") { tap(R.id.next, R.id.retrievePassword2Fragment) }
        val code = resendAfterTheCountdown("lost@example.com")
        type(R.id.input_1, code)
        settle(5000) { currentDestination(activity) == R.id.retrievePassword3Fragment }
        type(R.id.input_password, "found22")
        type(R.id.input_password_again, "found22")
        // A successful retrieval returns to the sign-in screen, where the new password is then
        // used.
        tap(R.id.determine, R.id.signInFragment)
        signIn("lost@example.com", "found22", R.id.homeFragment)
    }

    @Test
    fun resetPasswordThenSignInWithTheNewOne() {
        signUp("reset@example.com", "secret1")
        nav().navigate(R.id.resetPassword1Fragment) // nothing in the graph leads here
        settle()
        type(R.id.input_email, "reset@example.com")
        tap(R.id.next, R.id.resetPassword2Fragment)
        type(R.id.input_password, "other33")
        type(R.id.input_password_again, "other33")
        // Reset also returns to sign-in, which its toast confirms.
        tap(R.id.determine, R.id.signInFragment)
        assertEquals("Password reset successfully", toast())
        signIn("reset@example.com", "other33", R.id.homeFragment)
    }

    @Test
    fun emptyPasswordShowsItsErrorAndSendsNothing() {
        type(R.id.input_email, "me@example.com")
        // With only the email typed, sign_in stays disabled, so validation is triggered through
        // the password field's Done action instead.
        assertFalse(view<View>(R.id.sign_in).isEnabled)
        view<EditText>(R.id.input_password).onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle(500)
        assertEquals(View.VISIBLE, view<View>(R.id.erorr_password).visibility)
        assertEquals("Please enter your password", view<TextView>(R.id.erorr_password).text.toString())
        assertEquals(View.GONE, view<View>(R.id.erorr_account).visibility)
        // Staying on sign-in with the loading view not visible shows that no request was made.
        assertEquals(R.id.signInFragment, currentDestination(activity))
        assertNotEquals(View.VISIBLE, view<View>(R.id.loading_view).visibility)
    }
}
