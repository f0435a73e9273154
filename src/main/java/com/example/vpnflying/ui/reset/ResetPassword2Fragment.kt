/*
 * Lets the user enter a new password twice for the email received from the previous screen, and
 * submits it through the view model. Watchers on both fields recompute whether the confirm button
 * is enabled. The button click and the keyboard Done action on the second field both call
 * resetPassword. That call shows a loading view until the callback reports success, which shows a
 * toast and moves to sign-in, or failure, which shows a toast with the error.
 */
package com.example.vpnflying.ui.reset

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.flow.ResultCallback
import app.flow.retrieve.navigate
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.FragmentResetPassword2Binding
import com.expsolu.vpnflying.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResetPassword2Fragment : Hilt_ResetPassword2Fragment() {

    /**
     * Holds the email passed from the first screen; it is sent unchanged together with the new
     * password.
     */
    private val args by navArgs<ResetPassword2FragmentArgs>()
    private val viewModel by viewModels<ResetPassword2ViewModel>()

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentResetPassword2Binding {
        return FragmentResetPassword2Binding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.inputPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Both watchers re-evaluate the button on every edit, so changing either field can
                // enable it or disable it again.
                updateDetermineButtonStatus()
            }

        })

        binding.inputPasswordAgain.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateDetermineButtonStatus()
            }

        })

        binding.inputPasswordAgain.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done submits only when the button is enabled, so the keyboard cannot skip the
                // matching check; the event is consumed either way.
                if (binding.determine.isEnabled) {
                    resetPassword()
                }
                true
            } else {
                false
            }
        }

        binding.determine.throttleClick {
            resetPassword()
        }

        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
    }

    private fun updateDetermineButtonStatus() {
        val password = binding.inputPassword.text.toString()
        val passwordAgain = binding.inputPasswordAgain.text.toString()
        // The button is enabled only when both fields are non-blank and identical; for example,
        // "abc" and "abc " differ, so it stays disabled.
        binding.determine.isEnabled =
            password.isNotBlank() && passwordAgain.isNotBlank() && password == passwordAgain
    }

    private fun resetPassword() {
        // The loading view is shown before the request and hidden again in both callback branches.
        binding.loadingView.visibility = View.VISIBLE
        viewModel.resetPassword(args.email, binding.inputPassword.text.toString(),
            object :ResultCallback{
                override fun onSuccess() {
                    binding.loadingView.visibility = View.GONE
                    Toast.makeText(requireContext(), "Password reset successfully", Toast.LENGTH_SHORT)
                        .show()
                    navigate(R.id.action_resetPassword2Fragment_to_signInFragment)
                }

                override fun onFailed(errorMessage: String) {
                    binding.loadingView.visibility = View.GONE
                    // On failure the user stays on this screen with both fields still filled, so
                    // they can retry.
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                }
            })
    }
}
