/*
 * Handles the result of the SignUp2Fragment request. Both outcomes hide loadingView first; a
 * failure then shows the error as a long toast, and success confirms that the verification code
 * was sent.
 */
package app.ui.signup.callbacks

import android.view.View
import android.widget.Toast
import app.flow.ResultCallback
import com.example.vpnflying.ui.signup.SignUp2Fragment

class SignUp2Callback(private val fragment: SignUp2Fragment) : ResultCallback {

    override fun onFailed(errorMessage: String) {
        fragment.binding.loadingView.visibility = View.INVISIBLE
        Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun onSuccess() {
        fragment.binding.loadingView.visibility = View.INVISIBLE
        Toast.makeText(fragment.requireContext(), "Verification code sent", Toast.LENGTH_SHORT)
            .show()
    }
}
