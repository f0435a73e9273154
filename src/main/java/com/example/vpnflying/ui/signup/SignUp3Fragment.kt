/*
 * Lets the user choose and confirm a password to finish sign-up for an email that arrives through
 * navigation arguments. Every edit to either password field re-checks the confirm button. That
 * button, or the keyboard's done action, calls signUp, which shows a loading view and passes the
 * email and password to the view model. The result comes back through a ResultCallback: it hides
 * the loading view, shows a toast and, on success, navigates home.
 */
package com.example.vpnflying.ui.signup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.flow.ResultCallback
import app.flow.retrieve.navigate
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.FragmentSignUp3Binding
import com.example.vpnflying.ui.BaseFragment
import com.expsolu.vpnflying.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignUp3Fragment : BaseFragment<FragmentSignUp3Binding>() {

    private val viewModel by viewModels<SignUp3ViewModel>()
    /**
     * The sign-up email comes only from these navigation arguments, because no field on this
     * screen holds it.
     */
    private val args by navArgs<SignUp3FragmentArgs>()

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSignUp3Binding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only afterTextChanged does any work. The other two callbacks are required by TextWatcher
        // and stay empty.
        binding.inputPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateDetermineButtonStatus()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.inputPasswordAgain.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateDetermineButtonStatus()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // For the done action the listener returns true even when the button is disabled, so
        // pressing done with mismatched passwords is consumed and does nothing. signUp runs only
        // after the match check has enabled the button.
        binding.inputPasswordAgain.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.determine.isEnabled) {
                    signUp()
                }
                true
            } else {
                false
            }
        }
        binding.determine.throttleClick {
            signUp()
        }
        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
    }

    /**
     * The loading view is shown before the request so it covers the wait, and both callback
     * branches hide it again. Only the first field's text is sent, which is enough because the
     * button is enabled only while both fields are equal.
     */
    private fun signUp() {
        binding.loadingView.isVisible = true
        Log.i(
            "vpn-flying",
            "Sign up email = ${args.email}"
        )
        viewModel.signUp(
            email = args.email,
            password = binding.inputPassword.text.toString(),
            actionCallback = object : ResultCallback {
                override fun onFailed(errorMessage: String) {
                    binding.loadingView.isVisible = false
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                }

                override fun onSuccess() {
                    binding.loadingView.isVisible = false
                    Toast.makeText(requireContext(), "Sign up successfully", Toast.LENGTH_SHORT)
                        .show()
                    this@SignUp3Fragment.navigate(R.id.action_signUp3Fragment_to_homeFragment)
                }
            }
        )
    }

    /**
     * The button is enabled only when both fields are non-blank and identical. "abc"/"abc" enables
     * it, while "abc"/"abd" or "  "/"  " leaves it disabled. While the fragment is not visible,
     * the method returns without changing the button.
     */
    private fun updateDetermineButtonStatus() {
        if (!isVisible) {
            return
        }
        val password = binding.inputPassword.text.toString()
        val passwordAgain = binding.inputPasswordAgain.text.toString()
        binding.determine.isEnabled =
            password.isNotBlank() && passwordAgain.isNotBlank() && password == passwordAgain
    }
}
