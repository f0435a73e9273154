/*
 * Reacts to the result of checking an invitation code by hiding the fragment's loading view and
 * showing a long toast; it touches views, so calls belong on the main thread.
 */
package app.flow.invite

import android.view.View
import android.widget.Toast
import app.flow.ResultCallback
import com.example.vpnflying.ui.invite.InviteFragment

class InviteResultCallback(private val fragment: InviteFragment) : ResultCallback {
    override fun onSuccess() {

        Toast.makeText(fragment.requireContext(), "Invitaiton code verified successfully.", Toast.LENGTH_LONG)
            .show()

        fragment.binding.loadingView.visibility = View.GONE
    }

    override fun onFailed(errorMessage: String) {
        fragment.binding.loadingView.visibility = View.GONE
        Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_LONG).show()
    }
}
