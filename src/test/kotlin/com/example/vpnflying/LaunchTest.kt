/*
 * Checks the two launch paths. The first launch lands on the promotion screen, while a launch
 * after an earlier one has been paused, stopped and destroyed goes through the splash to home
 * within 3000 ms.
 */
package com.example.vpnflying

import com.expsolu.vpnflying.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun firstLaunchShowsPromotion() {
        val activity = launchApp().get()
        assertEquals(R.id.promotionFragment, currentDestination(activity))
    }

    @Test
    fun laterLaunchGoesThroughSplashToHome() {
        // This first launch is ended only so that the next one counts as a later launch.
        launchApp().pause().stop().destroy()
        val activity = launchApp().get()
        settle(3000) { currentDestination(activity) == R.id.homeFragment }
        assertEquals(R.id.homeFragment, currentDestination(activity))
    }
}
