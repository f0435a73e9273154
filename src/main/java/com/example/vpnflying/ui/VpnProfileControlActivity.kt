/*
 * Handles START_PROFILE and DISCONNECT intents with dialogs only. onCreate binds to
 * VpnStateService, and only onServiceConnected calls handleIntent, so no action runs before the
 * binding answers. Starting goes through startVpnProfile, which may ask to confirm, then
 * startVpnFirst, which may ask for a password, then prepareVpnService, then onVpnServicePrepared,
 * which connects. mProfileInfo and mWaitingForResult carry the profile across the permission
 * request. Each completed or declined path ends in finish().
 */
package com.example.vpnflying.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.net.VpnService
import android.os.Bundle
import android.os.IBinder
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import app.flow.ConfirmationCancelListener
import app.flow.ConfirmationDisconnectListener
import app.flow.ConfirmationRestartListener
import app.flow.LoginCancelListener
import app.flow.LoginConfirmListener
import app.flow.VpnNotSupportedListener
import org.strongswan.android.data.VpnProfile
import org.strongswan.android.data.VpnProfileDataSource
import org.strongswan.android.logic.VpnStateService
import org.strongswan.android.logic.VpnStateService.State
import java.util.UUID

/**
 * Port of strongSwan's VpnProfileControlActivity: asks for the VPN permission, then starts or
 * disconnects the profile on the VpnStateService. It has no screen, only its dialogs.
 */
class VpnProfileControlActivity : AppCompatActivity() {

    /**
     * Read and written across the connection callbacks and the start and disconnect paths; null
     * before the binding answers and after a disconnect, and the paths read null as "not
     * connected".
     */
    @JvmField
    var mService: VpnStateService? = null
    /**
     * Profile bundle waiting for the permission result; onVpnServicePrepared reads it to connect.
     */
    private var mProfileInfo: Bundle? = null
    /**
     * True between launching the permission request and its result.
     */
    private var mWaitingForResult = false

    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The safe cast leaves mService null for any other binder type; handleIntent still
            // runs and then treats the service as absent.
            mService = (service as? VpnStateService.LocalBinder)?.service
            handleIntent()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            mService = null
        }
    }

    /**
     * Registered while the activity is being constructed, which the Activity Result API requires
     * before the activity is started.
     */
    private val mPrepareVpnService =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onVpnServicePrepared(result.resultCode)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BIND_AUTO_CREATE creates the service if it is not running, so the connection callback
        // can arrive even when no VPN is up.
        bindService(
            Intent(this, VpnStateService::class.java), mServiceConnection, Context.BIND_AUTO_CREATE
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the bindService in onCreate.
        unbindService(mServiceConnection)
    }

    private fun handleIntent() {
        when (intent.action) {
            START_PROFILE -> {
                // The data source is opened just for this lookup and closed right after it.
                val source = VpnProfileDataSource(this).open()
                // A missing extra yields null and the not-found toast; a malformed id makes
                // UUID.fromString throw IllegalArgumentException.
                val profile = intent.getStringExtra(EXTRA_VPN_PROFILE_ID)?.let {
                    source.getVpnProfile(UUID.fromString(it))
                }
                source.close()
                if (profile == null) {
                    Toast.makeText(this, "VPN profile not found", Toast.LENGTH_LONG).show()
                    finish()
                } else {
                    startVpnProfile(profile)
                }
            }

            DISCONNECT -> {
                // Only a running connection needs the confirmation; otherwise there is nothing
                // to stop.
                val state = mService?.state
                if (state == State.CONNECTED || state == State.CONNECTING) {
                    // This bundle holds only PROFILE_DISCONNECT, which makes ConfirmationDialog
                    // pick its disconnect branch.
                    val args = Bundle()
                    args.putBoolean(PROFILE_DISCONNECT, true)
                    val dialog = ConfirmationDialog()
                    dialog.arguments = args
                    dialog.show(supportFragmentManager, DIALOG_TAG)
                } else {
                    finish()
                }
            }

            else -> finish()
        }
    }

    /**
     * While another connection is up the user first confirms replacing (or restarting) it.
     */
    private fun startVpnProfile(profile: VpnProfile) {
        // These keys form the bundle that later reaches mService.connect; a null password here
        // makes startVpnFirst open the login dialog.
        val profileInfo = Bundle()
        profileInfo.putString(VpnProfileDataSource.KEY_UUID, profile.uuid.toString())
        profileInfo.putString(VpnProfileDataSource.KEY_USERNAME, profile.username)
        profileInfo.putString(VpnProfileDataSource.KEY_PASSWORD, profile.password)
        profileInfo.putString(PROFILE_NAME, profile.name)

        val service = mService
        if (service != null && (service.state == State.CONNECTED || service.state == State.CONNECTING)) {
            // True only when the running profile has the requested UUID. For example, with A
            // running, asking for A gives the Reconnect dialog, while asking for B gives "Connect
            // B?". A null running profile gives false.
            profileInfo.putBoolean(PROFILE_RECONNECT, service.profile?.uuid == profile.uuid)
            val dialog = ConfirmationDialog()
            dialog.arguments = profileInfo
            dialog.show(supportFragmentManager, DIALOG_TAG)
            return
        }
        // No connection is running, or the service is not bound, so no confirmation is needed.
        startVpnFirst(profileInfo)
    }

    /**
     * Asks for the password when the profile has none, then prepares the VPN service.
     */
    fun startVpnFirst(profileInfo: Bundle) {
        // Only a null password opens the dialog; the login dialog receives this same bundle.
        if (profileInfo.getString(VpnProfileDataSource.KEY_PASSWORD) == null) {
            val login = LoginDialog()
            login.arguments = profileInfo
            login.show(supportFragmentManager, DIALOG_TAG)
            return
        }
        prepareVpnService(profileInfo)
    }

    /**
     * VpnService.prepare returns an intent while the user has not yet allowed this app's VPN;
     * null means the permission is already granted.
     */
    fun prepareVpnService(profileInfo: Bundle?) {
        // A request already waiting for the permission result only swaps the bundle, so that
        // result connects the latest profile.
        if (mWaitingForResult) {
            mProfileInfo = profileInfo
            return
        }
        val intent: Intent? = try {
            VpnService.prepare(this)
        } catch (ex: IllegalStateException) {
            // Another app's always-on VPN is active
            showVpnNotSupportedError()
            // Returns without finishing; the activity stays open under the error dialog.
            return
        }
        // Stored before launching so that onVpnServicePrepared finds it, whichever way it is
        // reached.
        mProfileInfo = profileInfo
        if (intent != null) {
            try {
                // Set before launch; the catch below clears it again when no activity can handle
                // the intent.
                mWaitingForResult = true
                mPrepareVpnService.launch(intent)
            } catch (ex: ActivityNotFoundException) {
                // Some devices ship without the VPN dialog
                mWaitingForResult = false
                showVpnNotSupportedError()
            }
        } else {
            // Permission is already granted, so the method continues at once as if the user had
            // accepted.
            onVpnServicePrepared(RESULT_OK)
        }
    }

    private fun onVpnServicePrepared(resultCode: Int) {
        // Any result other than RESULT_OK, such as the user declining, skips the connect, but the
        // activity still finishes.
        mWaitingForResult = false
        val profileInfo = mProfileInfo
        if (resultCode == RESULT_OK && profileInfo != null) {
            mService?.connect(profileInfo, true)
        }
        finish()
    }

    private fun showVpnNotSupportedError() {
        // Shares DIALOG_TAG with the other dialogs of this activity.
        VpnNotSupportedError().show(supportFragmentManager, DIALOG_TAG)
    }

    /**
     * Confirms replacing, restarting or disconnecting the running connection.
     */
    class ConfirmationDialog : AppCompatDialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val profileInfo = requireArguments()
            val builder = AlertDialog.Builder(requireActivity())
            // RECONNECT is checked first and absent keys read false. The startVpnProfile bundle
            // carries only RECONNECT, so false there falls to the replace branch. The disconnect
            // bundle carries only DISCONNECT.
            when {
                profileInfo.getBoolean(PROFILE_RECONNECT) -> builder
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle("VPN connected")
                    .setMessage("This VPN profile is currently connected.")
                    .setPositiveButton("Reconnect", ConfirmationRestartListener(this, profileInfo))
                    .setNegativeButton("Disconnect", ConfirmationDisconnectListener(this))
                    .setNeutralButton(android.R.string.cancel, ConfirmationCancelListener(this))

                profileInfo.getBoolean(PROFILE_DISCONNECT) -> builder
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Disconnect VPN?")
                    .setMessage("This will disconnect the active VPN connection.")
                    .setPositiveButton("Disconnect", ConfirmationDisconnectListener(this))
                    .setNegativeButton(android.R.string.cancel, ConfirmationCancelListener(this))

                else -> builder
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connect ${profileInfo.getString(PROFILE_NAME)}?")
                    .setMessage("This will replace your active VPN connection.")
                    .setPositiveButton("Connect", ConfirmationRestartListener(this, profileInfo))
                    .setNegativeButton(android.R.string.cancel, ConfirmationCancelListener(this))
            }
            return builder.create()
        }

        override fun onCancel(dialog: DialogInterface) {
            // Cancelling by back or an outside touch ends the activity, which has no screen of its
            // own.
            requireActivity().finish()
        }
    }

    /**
     * Asks for the password of a profile that has none stored.
     */
    class LoginDialog : AppCompatDialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // May be null; it is passed unchanged to the confirm listener together with the field
            // to read.
            val profileInfo = arguments
            val password = EditText(requireContext())
            // Masks the typed text as a password.
            password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            password.hint = "Password"
            return AlertDialog.Builder(requireActivity())
                .setTitle(profileInfo?.getString(VpnProfileDataSource.KEY_USERNAME))
                .setView(password)
                .setPositiveButton("Login", LoginConfirmListener(this, profileInfo, password))
                .setNegativeButton(android.R.string.cancel, LoginCancelListener(this))
                .create()
        }

        override fun onCancel(dialog: DialogInterface) {
            // Cancelling the password prompt ends the whole start attempt.
            requireActivity().finish()
        }
    }

    /**
     * Shown when the device cannot run a VPN app.
     */
    class VpnNotSupportedError : AppCompatDialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return AlertDialog.Builder(requireActivity())
                .setTitle("VPN not supported")
                .setMessage("Your device does not support VPN apps.")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, VpnNotSupportedListener(this))
                .create()
        }

        override fun onCancel(dialog: DialogInterface) {
            // Ends the activity if the dialog is cancelled.
            requireActivity().finish()
        }
    }

    /**
     * The two actions and the extra are what callers put into the starting intent; the private
     * PROFILE_* keys appear only in the dialog bundles.
     */
    companion object {
        const val START_PROFILE = "org.strongswan.android.action.START_PROFILE"
        const val DISCONNECT = "org.strongswan.android.action.DISCONNECT"
        const val EXTRA_VPN_PROFILE_ID = "org.strongswan.android.VPN_PROFILE_ID"
        private const val PROFILE_NAME = "org.strongswan.android.VpnProfileControlActivity.PROFILE_NAME"
        private const val PROFILE_RECONNECT = "org.strongswan.android.VpnProfileControlActivity.RECONNECT"
        private const val PROFILE_DISCONNECT = "org.strongswan.android.VpnProfileControlActivity.DISCONNECT"
        private const val DIALOG_TAG = "Dialog"
    }
}
