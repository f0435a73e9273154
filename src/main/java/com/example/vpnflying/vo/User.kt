/*
 * User is a Gson-mapped account record whose fields are all nullable and mutable. Derived
 * properties read expireTime as epoch seconds, multiplying by 1000 before formatting dates or
 * counting days left, and turn quota into a binary-unit size string. update merges another User
 * into this one through reflection, mutating and returning the receiver.
 */
package com.example.vpnflying.vo

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.text.StringCharacterIterator
import java.util.Calendar
import java.util.Locale

data class User(
    @SerializedName("autoSubscriptionExpiresTime") var autoSubscriptionExpiresTime: String? = null,
    @SerializedName("clientUuid") var clientUuid: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("expireTime") var expireTime: Long? = null,
    @SerializedName("fullName") var fullName: String? = null,
    @SerializedName("identifier") var identifier: String? = null,
    @SerializedName("invitationCode") var invitationCode: String? = null,
    @SerializedName("invited") var invited: Boolean? = null,
    @SerializedName("iosId") var iosId: String? = null,
    @SerializedName("isPro") var isPro: Boolean? = null,
    @SerializedName("level") var level: String? = null,
    @SerializedName("maxConnections") var maxConnections: String? = null,
    @SerializedName("pvName") var pvName: String? = null,
    @SerializedName("quota") var quota: String? = null,
    @SerializedName("registeredTime") var registeredTime: String? = null,
    @SerializedName("username") var username: String? = null,
    @SerializedName("newUser") var newUser: Boolean? = null,
    @SerializedName("token") var token: String? = null,
    @SerializedName("value") var value: String? = null,
) {
    /**
     * The seconds value is scaled to milliseconds and shown in the device locale and time zone;
     * null when there is no expiry time.
     */
    val localeTime get() = expireTime?.let { SimpleDateFormat("MM.dd, yyyy HH:mm", Locale.getDefault()).apply {
        this.timeZone = Calendar.getInstance().timeZone
    }.format(it * 1000) }

    /**
     * Uses English month formatting but the formatter's default time zone, which is the JVM
     * default.
     */
    val readableExpireTime get() = expireTime?.let { SimpleDateFormat("MM.dd, yyyy HH:mm", Locale.ENGLISH).format(
        it * 1000) }

    val dayLeft: String
        get() {
            // A null expiry becomes 0; integer division truncates, so 36 hours left gives "1
            // Days".
            val days = ((expireTime?.times(1000))?.minus(
                System.currentTimeMillis()
            ) ?: 0L) / (24 * 60 * 60 * 1000)
            return if (days <= 0) "0 Days" else "$days Days"
        }

    val readableRemainData get() = run {
        // A null quota gives "0 B"; a non-numeric quota makes toLong throw.
        val remainQuota = quota?.toLong() ?: 0L
        // Long.MIN_VALUE has no positive counterpart, so it is clamped instead of passed to abs.
        var absB = if (remainQuota == Long.MIN_VALUE) Long.MAX_VALUE else Math.abs(
            remainQuota
        )
        if (absB < 1024) {
            "$remainQuota B"
        } else {
            var value = absB
            val ci = StringCharacterIterator("KMGTPE")
            var i = 40
            // Each pass divides by 1024 and advances the prefix. For 2097152 bytes, the first
            // check passes (threshold 1048524), giving value 2048 at 'M' and printing "2.0 MiB";
            // 1536 bytes stays at 'K' as "1.5 KiB".
            while (i >= 0 && absB > 0xfffccccccccccccL shr i) {
                value = value shr 10
                ci.next()
                i -= 10
            }
            // Restores the sign for a negative quota.
            value *= java.lang.Long.signum(remainQuota).toLong()
            java.lang.String.format(Locale.ENGLISH, "%.1f %ciB", value / 1024.0, ci.current())
        }
    } ?: "Run out"

    // Copies every non-null value of newUser into this user, skipping blank strings
    fun update(newUser: User): User {
        val curClazz = User::class.java
        val newClazz = newUser::class.java
        val curFields = curClazz.getDeclaredFields()
        for (curF in curFields) {
            curF.isAccessible = true
            val curName = curF.name
            // Matching by name pairs each backing field with its counterpart.
            val newF = newClazz.getDeclaredFields().find {
                it.name == curName
            }?.apply {
                isAccessible = true
            }
            // Null values are skipped by the safe call; inside apply, this is the copied value,
            // hence this@User.
            newF?.get(newUser)?.apply {
                if (this is String && this.isBlank()) return@apply
                curF.set(this@User, this)
            }
        }
        return this
    }

}
