package app.animation

import android.os.Bundle
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Logs each ad impression to Firebase Analytics as an "ad_impression" event with revenue.
 */
object AdRevenueTracker {

    private val analytics: FirebaseAnalytics = Firebase.analytics

    /** NativeAdHelper logs through this field. */
    @JvmField val firebaseAnalytics: FirebaseAnalytics = analytics

    /**
     * The ad helpers reach the tracker through this accessor.
     */
    val instance: AdRevenueTracker
        get() = this

    /**
     * Network ids missing from networkNames are reported as "Unknown", for example id 3 gives
     * "Unknown".
     */
    fun trackAdImpression(adInfo: ATAdInfo) {
        // 构建广告数据
        val adData = Bundle().apply {
            // 广告平台/网络
            putString("ad_platform", networkNames[adInfo.networkFirmId] ?: "Unknown")
            // 广告单元名称
            putString("ad_unit_name", adInfo.topOnPlacementId)
            // 广告格式类型
            putString("ad_format", adInfo.topOnAdFormat)
            // 广告源
            putString("ad_source", adInfo.adsourceId)
            // 广告收入金额
            putDouble("value", adInfo.publisherRevenue.toDouble())
            // 货币类型
            putString("currency", adInfo.currency)
        }

        // 上报广告展示数据
        analytics.logEvent("ad_impression", adData)
    }

    /**
     * Logs an ad load failure to Firebase Analytics under the given event name, for example
     * "interstitialLoadFailed".
     */
    fun trackAdFail(eventName: String, adError: AdError) {
        val errorData = Bundle().apply {
            putString("error_info", adError.fullErrorInfo)
        }
        analytics.logEvent(eventName, errorData)
    }

    /**
     * 网络平台名称映射（networkFirmId -> 平台名称）
     */
    private val networkNames = mapOf(
        2 to "Admob",
        5 to "Applovin",
        6 to "Mintegral",
        10 to "Tapjoy",
        11 to "Ironsource",
        12 to "UnityAds",
        66 to "TopOn Adx",
    )
}
