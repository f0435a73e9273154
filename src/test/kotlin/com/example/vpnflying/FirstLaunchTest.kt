/*
 * Drives the app's first launch under Robolectric against a backend that each test instance starts
 * and the After hook stops. The tests cover silent sign-in, the promotion-then-home path,
 * restoring the user from preferences on relaunch, a rotation during the first-launch check, and
 * the HTTP interceptor chain on its own. Most tests launch the app, wait with settle for an
 * observable condition, and then read the repository's live values or home's text views. Server
 * loss is staged by stopping the backend partway through a test.
 */
package com.example.vpnflying

import android.content.Context
import android.widget.TextView
import app.api.interceptor.HeaderInterceptor
import app.api.interceptor.RequestEncodingInterceptor
import app.api.interceptor.ResponseDecodingInterceptor
import app.preferences.PreferencesManager
import com.example.vpnflying.di.AppModule
import com.example.vpnflying.ui.MainActivity
import com.expsolu.vpnflying.android.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {
    /**
     * Created with each test instance, so every test starts with a running server of its own.
     */
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    /**
     * Waits up to 5000 ms for the silent sign-in to yield a selected location, so callers can read
     * the user and the location at once. The promotion screen is still showing when this returns.
     */
    private fun firstLaunch(): ActivityController<MainActivity> {
        val controller = launchApp()
        val repository = controller.get().repository
        settle(5000) { repository.selectedLocation.value != null }
        return controller
    }

    /**
     * The close view is on the promotion screen. The assertion after the wait fails the test if
     * home was not reached within 3000 ms.
     */
    private fun closePromotionToHome(activity: MainActivity) {
        activity.findViewById<android.view.View>(R.id.close)!!.performClick()
        settle(3000) { currentDestination(activity) == R.id.homeFragment }
        assertEquals(R.id.homeFragment, currentDestination(activity))
    }

    private fun homeText(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun firstLaunchSignsInSilentlyAndHomeShowsTheFirstLocation() {
        val activity = firstLaunch().get()
        val repository = activity.repository
        assertTrue(repository.currentUser.value!!.token!!.isNotEmpty())
        assertEquals("United States", repository.selectedLocation.value!!.locationName)
        closePromotionToHome(activity)
        assertEquals("United States", homeText(activity, R.id.node_name))
        assertEquals("Disconnected", homeText(activity, R.id.status))
    }

    @Test
    fun rotationBeforeTheFirstLaunchCheckEndsStillOpensThePromotion() {
        // The preferences file the app reads through PreferencesManager, fetched here only for its
        // lock.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.SHARED_PREFERENCES_TAG, Context.MODE_PRIVATE)
        // the check waits for the preferences (a slow disk) until the screen has been rotated
        val controller = synchronized(ReflectionHelpers.getField<Any>(preferences, "mLock")) { launchApp(idle = false).recreate() }
        val crashes = mutableListOf<Throwable>() // what would end the app on a device
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // An exception reaching this thread's uncaught handler is collected instead of ending the
        // run, so the test can assert that none occurred. The finally block restores the previous
        // handler for later tests.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try { settle(3000) { currentDestination(controller.get()) == R.id.promotionFragment } } finally { thread.uncaughtExceptionHandler = handler }
        assertEquals(R.id.promotionFragment, currentDestination(controller.get()))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun relaunchRestoresUserAndLocationFromPreferences() {
        val first = firstLaunch()
        val token = first.get().repository.currentUser.value!!.token
        // Fully ending the first activity makes the next launch a later launch rather than a first
        // one.
        first.pause().stop().destroy()
        // With the server gone, the token and location seen on relaunch can only come from
        // preferences.
        backend.stop()

        val activity = launchApp().get()
        settle(3000) { currentDestination(activity) == R.id.homeFragment }
        assertEquals(R.id.homeFragment, currentDestination(activity))
        assertEquals(token, activity.repository.currentUser.value!!.token)
        assertEquals("United States", homeText(activity, R.id.node_name))
    }

    @Test
    fun firstLaunchWithoutServerStillReachesHomeWithNoLocation() {
        backend.stop()
        val activity = launchApp().get()
        // Gives the failing sign-in time to end. There is no condition to wait for, since no
        // location will arrive.
        settle(2000)
        closePromotionToHome(activity)
        assertNull(activity.repository.selectedLocation.value)
        // An empty node name is how home shows that no location is selected.
        assertEquals("", homeText(activity, R.id.node_name))
    }

    /**
     * Builds the client from the same AppModule providers the app uses, so the request runs
     * through the header, encoding and decoding interceptors. The returned string is the body
     * after decoding.
     */
    private fun post(url: String, json: String): String {
        val gson = AppModule.provideGson()
        val client = AppModule.provideOkHttpClient(HeaderInterceptor(gson), RequestEncodingInterceptor(gson), ResponseDecodingInterceptor(gson))
        val request = Request.Builder().url(url).post(json.toRequestBody("application/json".toMediaType())).build()
        return client.newCall(request).execute().body!!.string()
    }

    @Test
    fun interceptorsEncodeRequestsAndDecodeAnswers() {
        // The base URL comes from the vpnflying.api.url system property and must end with a slash,
        // since the path is appended directly.
        val answer = post(System.getProperty("vpnflying.api.url") + "user/s-login", """{"deviceID":"device-1"}""")
        // The message argument puts the whole answer into the failure output.
        assertTrue(answer, answer.contains("\"status\":true") && answer.contains("\"token\""))
    }

    @Test
    fun interceptorsAnswerInternalErrorWhenServerIsUnreachable() {
        backend.stop()
        val answer = post(System.getProperty("vpnflying.api.url") + "user/s-login", """{"deviceID":"device-1"}""")
        // Expects the client chain to turn the failed connection into this fixed failure body
        // instead of throwing.
        assertEquals("""{"message":"Internal error.","status":false}""", answer)
    }
}
