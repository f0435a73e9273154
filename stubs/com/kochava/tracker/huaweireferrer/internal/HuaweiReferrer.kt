// Stand-in for the Kochava Huawei referrer result: what the referrer task reported.
package com.kochava.tracker.huaweireferrer.internal

import app.json.JsonObjectView
import app.json.SynchronizedJsonObject
import huawei.referrer.ReferrerSource
import huawei.referrer.ReferrerStatus

class HuaweiReferrer(
    val attemptCount: Int,
    val durationSeconds: Double,
    val status: ReferrerStatus,
    val referrer: String?,
    val installBeginTime: Long?,
    val referrerClickTime: Long?,
) : ReferrerSource {
    override fun isReady() = status == ReferrerStatus.Ok

    override fun toJson(): JsonObjectView = SynchronizedJsonObject.empty().apply {
        putInt("attempt_count", attemptCount)
        putDouble("duration", durationSeconds)
        putString("status", status.name)
        referrer?.let { putString("referrer", it) }
        installBeginTime?.let { putLong("install_begin_time", it) }
        referrerClickTime?.let { putLong("referrer_click_time", it) }
    }
}
