/*
 * Ends the wait on a request for a password retrieval verification code: both outcomes make the
 * loading view INVISIBLE, keeping its layout space, then a short toast confirms success or a long
 * toast shows the error message.
 */
package app.flow.retrieve

import android.view.View
import android.widget.Toast
import app.flow.ResultCallback
import com.example.vpnflying.ui.retrieve.RetrievePassword2Fragment

class RetrievePasswordResultCallback(private val fragment: RetrievePassword2Fragment) : ResultCallback {
    override fun onSuccess() {
        fragment.binding.loadingView.visibility = View.INVISIBLE
        Toast.makeText(fragment.requireContext(), "Verification code sent", Toast.LENGTH_SHORT).show()
    }

    override fun onFailed(errorMessage: String) {
        fragment.binding.loadingView.visibility = View.INVISIBLE
        Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_LONG).show()
    }
}
