/*
 * Reports the account deletion result in SettingsFragment. A failure shows the error text as a
 * long toast, and success shows a short toast and navigates to sign-in.
 */
package app.ui.settings.callbacks

import android.widget.Toast
import app.flow.ResultCallback
import app.flow.retrieve.navigateTo
import com.example.vpnflying.ui.settings.SettingsFragment
import com.expsolu.vpnflying.android.R

class DeleteAccountCallback(private val fragment: SettingsFragment) : ResultCallback {

    override fun onFailed(errorMessage: String) {
        Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun onSuccess() {
        Toast.makeText(fragment.requireContext(), "Account deleted", Toast.LENGTH_SHORT).show()

        fragment.navigateTo(R.id.action_settingsFragment_to_signInFragment)
    }
}
