package com.example.vpnflying.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.vpnflying.ui.VpnProfileControlActivity
import com.example.vpnflying.vo.Location
import com.example.vpnflying.vo.User
import org.strongswan.android.data.VpnProfile
import org.strongswan.android.data.VpnProfileDataSource
import org.strongswan.android.logic.VpnStateService
import org.strongswan.android.logic.VpnStateService.ErrorState
import org.strongswan.android.logic.VpnStateService.State
import java.util.UUID

/**
 * Binds strongSwan's VpnStateService and follows its state and error state. The app keeps one
 * VPN profile: gateway and remote id from the selected location, credentials from the user.
 */
class VpnConnector(private val context: Context) : DefaultLifecycleObserver,
    VpnStateService.VpnStateListener {

    interface ConnectionListener {
        fun onConnected()
        fun onDisconnected()
    }

    /**
     * Starts as DISABLED, so isDisConnected holds before binding, and a first DISABLED report
     * fires no listener.
     */
    private val _state = MutableLiveData(State.DISABLED)
    val state: LiveData<State>
        get() = _state

    private val _errorState = MutableLiveData(ErrorState.NO_ERROR)
    val errorState: LiveData<ErrorState>
        get() = _errorState

    private val mainHandler = Handler(Looper.getMainLooper())
    private var service: VpnStateService? = null
    /**
     * The binding context is kept because unbinding must go through the same one.
     */
    private var boundContext: Context? = null
    private var connectionListener: ConnectionListener? = null
    // Told once, when the next disconnect completes
    private var disconnectListener: ConnectionListener? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = (binder as? VpnStateService.LocalBinder)?.service
            service?.registerListener(this@VpnConnector)
            // Reads the service's current state at once instead of waiting for its next change.
            stateChanged()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    fun bindVpnService(activity: Activity) {
        boundContext = activity
        activity.bindService(
            Intent(activity, VpnStateService::class.java), serviceConnection, Context.BIND_AUTO_CREATE
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregistered before the reference is cleared, while the service is still reachable.
        service?.unregisterListener(this)
        service = null
        boundContext?.unbindService(serviceConnection)
        boundContext = null
    }

    /**
     * Called by the service on the main thread. The state is set before the error state, so an
     * error observer already sees the new state through isConnected/isDisConnected.
     */
    override fun stateChanged() {
        val service = service ?: return
        val previous = _state.value
        val current = service.state
        // Both values are written even when unchanged; only the listener calls below depend on a
        // change.
        _state.value = current
        _errorState.value = service.errorState
        if (current == previous) return
        when (current) {
            State.CONNECTED -> connectionListener?.onConnected()
            State.DISABLED -> {
                connectionListener?.onDisconnected()
                val listener = disconnectListener
                // Cleared before the call, so each disconnect listener fires once.
                disconnectListener = null
                listener?.onDisconnected()
            }
            else -> {}
        }
    }

    fun isConnected(): Boolean = _state.value == State.CONNECTED

    /**
     * DISCONNECTING already counts as disconnected here, unlike the DISABLED check in
     * disconnectQuietly.
     */
    fun isDisConnected(): Boolean =
        _state.value == State.DISABLED || _state.value == State.DISCONNECTING

    fun setConnectionListener(listener: ConnectionListener) {
        connectionListener = listener
    }

    /**
     * Starts the prepared profile; VpnProfileControlActivity asks for the VPN permission first.
     */
    fun connect(activity: Activity) {
        val intent = Intent(activity, VpnProfileControlActivity::class.java)
        intent.action = VpnProfileControlActivity.START_PROFILE
        // The fixed profile id, so the profile saved by prepareVpnProfile is the one started.
        intent.putExtra(VpnProfileControlActivity.EXTRA_VPN_PROFILE_ID, PROFILE_UUID.toString())
        activity.startActivity(intent)
    }

    /**
     * User-initiated stop: VpnProfileControlActivity asks for confirmation.
     */
    fun disconnect(activity: Activity) {
        val intent = Intent(activity, VpnProfileControlActivity::class.java)
        intent.action = VpnProfileControlActivity.DISCONNECT
        activity.startActivity(intent)
    }

    fun disconnectQuietly() {
        service?.disconnect()
    }

    fun disconnectQuietly(listener: ConnectionListener) {
        // Already down: nothing more will happen, so the listener is told at once
        if (_state.value == State.DISABLED) {
            listener.onDisconnected()
            return
        }
        // Only one listener waits at a time; a second call before the disconnect completes
        // replaces the first.
        disconnectListener = listener
        disconnectQuietly()
    }

    /**
     * Safe from any thread: the disconnect runs on the main thread.
     */
    fun tryDisconnect() {
        mainHandler.post { disconnectQuietly() }
    }

    fun resetRetryTimer() {
        service?.resetRetryTimer()
    }

    fun prepareVpnProfile(location: Location, user: User) {
        saveVpnProfile { profile ->
            profile.name = location.locationName
            profile.gateway = location.dnsName
            profile.remoteId = location.remoteId
            profile.username = user.username
            // The user's token is stored as the profile password.
            profile.password = user.token
        }
    }

    fun updateVpnProfile(user: User) {
        saveVpnProfile { profile ->
            profile.username = user.username
            profile.password = user.token
        }
    }

    // Callers run on background dispatchers; the profile is read, changed and written as one step.
    @Synchronized
    private fun saveVpnProfile(update: (VpnProfile) -> Unit) {
        val source = VpnProfileDataSource(context).open()
        val profile = source.getVpnProfile(PROFILE_UUID)
        // The first save creates the profile under the fixed id; later saves change only the
        // fields the update sets.
        if (profile == null) {
            val newProfile = VpnProfile()
            newProfile.uuid = PROFILE_UUID
            update(newProfile)
            source.insertProfile(newProfile)
        } else {
            update(profile)
            source.updateVpnProfile(profile)
        }
        source.close()
    }

    companion object {
        /**
         * A name-based UUID is the same on every run, so the stored profile is found again.
         */
        val PROFILE_UUID: UUID = UUID.nameUUIDFromBytes("vpn-flying".toByteArray())
    }
}
