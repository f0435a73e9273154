// Stand-in for the Kochava tracker's persisted profile parts: the profile (device id, first launch) and the push callback settings live in the profile's SharedPreferences; the init response is the default one (none is fetched here).
package tracker.profile

import android.content.Context
import com.kochava.tracker.deeplinks.internal.InstantAppDeeplink
import com.kochava.tracker.init.internal.InitResponse
import sdk.analytics.core.storage.prefs.internal.ProfileStorageImpl
import tracker.attribution.install.InstallAttribution
import java.util.UUID

interface Loadable {
    fun load()
}

interface Profile {
    fun isFirstLaunch(): Boolean
    fun getDeviceToken(): String?
    fun getSessionId(): String
    fun getDeviceId(): String
    fun getDeviceIdFallback(): String
}

class ProfileImpl(private val store: ProfileStorageImpl, private val installTime: Long) :
    Profile, Loadable, sdk.analytics.tracker.profile.internal.Profile {
    @Volatile private var firstLaunch = true
    @Volatile private var deviceId = ""
    private val sessionId = UUID.randomUUID().toString()

    override fun load() {
        val stored = store.prefs.getString("kochava_device_id", null)
        firstLaunch = stored == null
        deviceId = stored ?: UUID.randomUUID().toString().also {
            store.prefs.edit().putString("kochava_device_id", it).apply()
        }
    }

    override fun isFirstLaunch() = firstLaunch
    override fun getDeviceToken(): String? = null
    override fun getSessionId() = sessionId
    override fun getDeviceId() = deviceId
    override fun getDeviceIdFallback() = deviceId
    fun getDeviceIdOverride(): String? = null
    override fun getIdentity(): Any = deviceId
}

class Policy(private val store: ProfileStorageImpl) {
    private val response = InitResponse()

    fun load() {}
    fun getResponse(): InitResponse = response
    fun getInitResponse(): InitResponse = response
}

class Notifier(private val store: ProfileStorageImpl) {
    @JvmField var installAttribution = InstallAttribution()
    @Volatile var instantAppDeeplink: InstantAppDeeplink? = null

    fun load() {}
}

class Identity(private val store: ProfileStorageImpl) {
    fun load() {}
}

/** The push settings: token, enabled flag, device blocked, last sent time. */
class Callback(private val store: ProfileStorageImpl) {
    fun load() {}
    fun getPushToken(): String? = store.prefs.getString("push_token", null)
    fun isPushEnabled(): Boolean = store.prefs.getBoolean("push_enabled", true)
    fun isDeviceBlocked(): Boolean = store.prefs.getBoolean("push_device_blocked", false)
    fun setPushToken(token: String) = store.prefs.edit().putString("push_token", token).apply()
    fun setPushEnabled(enabled: Boolean) = store.prefs.edit().putBoolean("push_enabled", enabled).apply()
    fun setPushTokenSentTimeMillis(time: Long) = store.prefs.edit().putLong("push_token_sent_time", time).apply()
}

class Attribution(private val store: ProfileStorageImpl, private val installTime: Long) {
    fun load() {}
}

/** Moves data of an older SDK's storage into the profile; there is none here. */
object ProfileMigrator {
    @JvmStatic fun migrate(context: Context, installTime: Long, profile: Profile, notifier: Notifier, callback: Callback) {}
}
