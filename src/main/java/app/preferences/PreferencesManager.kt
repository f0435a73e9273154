/*
 * Persists the user, the node list, the selected location and a first-launch flag in one private
 * SharedPreferences file, storing objects as Gson JSON strings. Every read and write runs in
 * withContext on the injected dispatcher, so callers suspend instead of blocking. Saving a user or
 * a location also updates the VpnConnector before the JSON is written. saveSelectedLocation
 * prepares a profile only if a user is already stored.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.example.vpnflying.util.VpnConnector
import com.example.vpnflying.vo.Location
import com.example.vpnflying.vo.Node
import com.example.vpnflying.vo.User
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PreferencesManager(
    val context: Context,
    val gson: Gson,
    val defaultDispatcher: CoroutineDispatcher,
    val vpnConnector: VpnConnector
) {

    /**
     * Lazy, so the file is opened on first use rather than at construction.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(SHARED_PREFERENCES_TAG, Context.MODE_PRIVATE)
    }

    val nodesKey = "nodes"
    val userKey = "user"
    val selectedLocationKey = "selected_location"
    val firstLaunchKey = "first_launch"

    /**
     * Writing null for a key removes it, so these three entries are cleared. The first-launch flag
     * is kept, so onboarding does not show again after this runs.
     */
    suspend fun deleteAll() {
        withContext(defaultDispatcher) {
            preferences.edit().putString(userKey, null).apply()
            preferences.edit().putString(nodesKey, null).apply()
            preferences.edit().putString(selectedLocationKey, null).apply()
        }
    }

    suspend fun saveNodeList(nodes: List<Node>) {
        withContext(defaultDispatcher) {
            val jsonNodes = gson.toJson(nodes)
            preferences.edit().putString(nodesKey, jsonNodes).apply()
        }
    }

    suspend fun saveSelectedLocation(location: Location) {
        withContext(defaultDispatcher) {
            val jsonLocation = gson.toJson(location)
            // Rebuild the VPN profile for the new location when a user is stored
            getUser()?.let {
                Log.d(TAG, "prepareVpnProfile: $it")
                vpnConnector.prepareVpnProfile(location, it)
            }
            // Written after the profile call, so if prepareVpnProfile throws, the previous
            // location stays stored.
            preferences.edit().putString(selectedLocationKey, jsonLocation).apply()
        }
    }

    suspend fun saveUser(user: User) {
        withContext(defaultDispatcher) {
            // The connector is updated first, so if it throws, the user is not saved.
            vpnConnector.updateVpnProfile(user)
            val jsonUser = gson.toJson(user)
            preferences.edit().putString(userKey, jsonUser).apply()
        }
    }

    suspend fun getSelectedLocation(): Location? {
        return withContext(defaultDispatcher) {
            val jsonLocation = preferences.getString(selectedLocationKey, null)
            // A missing key gives a null string, for which Gson returns null. Malformed JSON
            // throws and is also turned into null.
            try {
                gson.fromJson(jsonLocation, Location::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun getUser(): User? {
        return withContext(defaultDispatcher) {
            val jsonUser = preferences.getString(userKey, null)
            try {
                gson.fromJson(jsonUser, User::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    // The names the repository's extension functions use.
    val dispatcher get() = defaultDispatcher

    suspend fun loadUser() = getUser()

    suspend fun loadSelectedLocation() = getSelectedLocation()

    suspend fun isFirstLaunch(): Boolean {
        return withContext(defaultDispatcher) {
            // Reads true until updateFirstLaunch stores false.
            preferences.getBoolean(firstLaunchKey, true)
        }
    }

    suspend fun updateFirstLaunch() {
        withContext(defaultDispatcher) {
            preferences.edit().putBoolean(firstLaunchKey, false).apply()
        }
    }

    companion object {
        const val SHARED_PREFERENCES_TAG = "vpn-flying"
        const val TAG = "RepositoryTAG"
    }
}
