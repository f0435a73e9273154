package island2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.ads.listeners.NativeAdRenderer
import app.di.AppComponent
import app.di.BaseVpnApplication
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.example.vpnflying.advertising.topon.NativeAdHelper
import com.example.vpnflying.settle
import com.example.vpnflying.vo.User
import com.expsolu.vpnflying.android.R
import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient
import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails
import com.ironsource.sdk.cache.CacheEntry
import com.ironsource.sdk.cache.CacheManager
import com.ironsource.sdk.cache.CacheStore
import com.ironsource.sdk.cache.LastReferencedCacheListener
import com.ironsource.sdk.data.LoadError
import com.ironsource.sdk.listeners.CacheListener
import com.kochava.tracker.huaweireferrer.internal.HuaweiReferrer
import com.mbridge.msdk.core.webjs.MraidJSController
import com.mbridge.msdk.core.webjs.MraidJsWriter
import com.mbridge.msdk.core.webjs.WebCheckEnvController
import com.mbridge.msdk.core.webjs.WebCheckEnvJsWriter
import com.mbridge.msdk.foundation.same.directory.DirectoryManager
import com.mbridge.msdk.foundation.same.directory.DirectoryType
import huawei.referrer.HuaweiReferrerTask
import huawei.referrer.ReferrerListener
import huawei.referrer.ReferrerStatus
import java.io.File
import java.io.IOException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import sdk.analytics.core.task.manager.internal.TaskManager

@RunWith(RobolectricTestRunner::class)
class SdkFragmentsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val reports = ArrayList<HuaweiReferrer>()
    private val listener = ReferrerListener { reports.add(it as HuaweiReferrer) }

    private fun referrerTask() = HuaweiReferrerTask(app, TaskManager(), listener, 1, System.currentTimeMillis(), 1_000)

    private fun client(details: () -> ReferrerDetails) = object : InstallReferrerClient() {
        override fun startConnection(listener: InstallReferrerStateListener) {}
        override fun endConnection() {}
        override fun getInstallReferrer() = details()
    }

    @Test fun huaweiReferrerIsReported() {
        val task = referrerTask()
        task.client = client { ReferrerDetails("utm_source=ads", 10, 20) }
        HuaweiReferrerTask.readInstallReferrer(task)
        task.finish()
        val report = reports.single()
        assertEquals(listOf<Any?>(ReferrerStatus.Ok, "utm_source=ads", 20L, 10L), listOf(report.status, report.referrer, report.installBeginTime, report.referrerClickTime))
    }

    @Test fun huaweiReferrerReportsTheMissingService() {
        referrerTask().run() // no HMS Core on this machine
        assertEquals(ReferrerStatus.ServiceUnavailable, reports.single().status)
        assertNull(reports.single().referrer)
    }

    @Test fun huaweiReferrerTimesOutOnce() {
        val task = referrerTask()
        task.timeoutTask.startDelayed(0)
        settle(2_000) { reports.isNotEmpty() }
        task.finish()
        assertEquals(ReferrerStatus.TimedOut, reports.single().status)
    }

    @Test fun huaweiReferrerErrorStatuses() {
        val task = referrerTask()
        HuaweiReferrerTask.readInstallReferrer(task) // no client
        assertEquals(ReferrerStatus.MissingDependency, task.status)
        task.client = client { throw IOException("no data") }
        HuaweiReferrerTask.readInstallReferrer(task)
        assertEquals(ReferrerStatus.NoData, task.status)
    }

    @Test fun ironSourceCacheListenerRecordsTheLastReferencedTime() {
        val store = CacheStore(File(app.cacheDir, "metadata.json"))
        val touched = ArrayList<String>()
        val delegate = object : CacheListener {
            override fun touchEntry(entry: CacheEntry) { touched.add(entry.getName()) }
            override fun onError(entry: CacheEntry, error: LoadError) {}
        }
        val before = System.currentTimeMillis()
        LastReferencedCacheListener(CacheManager(store), delegate).touchEntry(CacheEntry("video.mp4"))
        assertEquals(listOf("video.mp4"), touched)
        assertTrue(store.readMetadata().getJSONObject("video.mp4").getLong("lastReferencedTime") >= before)
    }

    @Test fun mintegralWritersWriteTheirFiles() {
        MraidJsWriter(MraidJSController(), "mraid()").run()
        WebCheckEnvJsWriter(WebCheckEnvController(), "check()").run()
        val dir = DirectoryManager.getPath(DirectoryType.MBRIDGE_OTHER)
        assertEquals("mraid()", File(dir, "mraid_js.txt").readText())
        assertEquals("check()", File(dir, "web_check_env_js_file.txt").readText())
    }

    @Test fun nativeAdLoadsWithNoFillAndReportsTheFailure() {
        val repository = ((app as BaseVpnApplication).generatedComponent() as AppComponent).getRepository()
        repository.currentUser.value = User(isPro = false)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val helper = NativeAdHelper(repository)
        helper.showNativeAd(FrameLayout(activity), activity)
        settle(500) { ShadowLog.getLogsForTag("NativeAdHelper").isNotEmpty() }
        assertEquals(listOf("onNativeAdLoadFail:code:[ 4001 ]desc:[ No fill ]"), ShadowLog.getLogsForTag("NativeAdHelper").map { it.msg })
        assertNull(helper.mNativeAd)
        val renderer = NativeAdRenderer(activity)
        val view = renderer.createView(activity, 0)
        assertSame(view, renderer.createView(activity, 0))
        assertNotNull(view.findViewById(R.id.native_ad_title))
        // an express ad that does render shows its media view
        val media = View(activity)
        renderer.renderAdView(view, object : CustomNativeAd() {
            override fun setExtraInfo(info: ExtraInfo) {}
            override fun getAdMediaView(vararg args: Any?) = media
            override fun isNativeExpress() = true
            override fun getAdIconView(): View? = null
            override fun getIconImageUrl(): String? = null
            override fun getAdChoiceIconUrl(): String? = null
            override fun getMainImageUrl(): String? = null
            override fun getTitle(): String? = null
            override fun getDescriptionText(): String? = null
            override fun getCallToActionText(): String? = null
            override fun getAdFrom(): String? = null
        })
        val content = view.findViewById<FrameLayout>(R.id.native_ad_content_image_area)!!
        assertEquals(View.VISIBLE, content.visibility)
        assertSame(media, content.getChildAt(0))
    }
}
