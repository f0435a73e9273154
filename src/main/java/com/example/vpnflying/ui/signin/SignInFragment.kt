/*
 * Sign-in screen. Two TextWatchers keep each field's error label and the sign-in button's enabled
 * state in step with the text. The button and the password field's Done action both lead to
 * signIn. signIn checks both fields, shows the loading view and hands the credentials to
 * SignInViewModel. The callback hides the loading view and then either goes to the home screen or
 * shows the server's message. The other buttons go to sign-up, to password retrieval or back.
 */
package com.example.vpnflying.ui.signin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.flow.ResultCallback
import app.flow.retrieve.navigateTo
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.FragmentSignInBinding
import com.example.vpnflying.ui.BaseFragment
import com.expsolu.vpnflying.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignInFragment : BaseFragment<FragmentSignInBinding>() {

    /**
     * The default factory must be able to inject, since SignInViewModel's only constructor takes a
     * Repository.
     */
    private val viewModel: SignInViewModel by viewModels()

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSignInBinding =
        FragmentSignInBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.erorrAccount.isVisible = false
        binding.erorrPassword.isVisible = false
        // Sets the first state of the button; with both fields empty it starts disabled.
        updateSignInButtonStatus()
        // Typing into a field hides its error label again and re-checks the button.
        binding.inputEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A blank edit leaves the label as it was; only non-blank text hides it.
                if (!s.isNullOrBlank()) {
                    binding.erorrAccount.isVisible = false
                }
                // Runs on every edit, so clearing a field disables the button again.
                updateSignInButtonStatus()
            }
        })
        binding.inputPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    // Same rule as the email field, applied to the password error label.
                    binding.erorrPassword.isVisible = false
                }
                updateSignInButtonStatus()
            }
        })
        // Done on the password field signs in; the event is consumed either way.
        binding.inputPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done can arrive while the button is disabled, so signIn checks the fields
                // itself.
                signIn()
                true
            } else {
                false
            }
        }
        binding.signIn.throttleClick {
            signIn()
        }
        binding.signUp.throttleClick {
            navigateTo(R.id.action_signInFragment_to_signUp1Fragment)
        }
        binding.forgetPassword.throttleClick {
            navigateTo(R.id.action_signInFragment_to_retrievePassword1Fragment)
        }
        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
    }

    /**
     * The button is enabled only while both fields hold non-blank text.
     */
    private fun updateSignInButtonStatus() {
        val email = binding.inputEmail.text.toString()
        val password = binding.inputPassword.text.toString()
        // For example, email "a@b" with password "   " disables the button, because whitespace
        // counts as blank.
        binding.signIn.isEnabled = email.isNotBlank() && password.isNotBlank()
    }

    private fun signIn() {
        val email = binding.inputEmail.text.toString()
        val password = binding.inputPassword.text.toString()
        // A blank field shows its error label and nothing is sent.
        if (email.isBlank()) {
            binding.erorrAccount.text = "Please enter your email"
            binding.erorrAccount.isVisible = true
        }
        // Both checks run before the return, so two blank fields show both labels at once.
        if (password.isBlank()) {
            binding.erorrPassword.text = "Please enter your password"
            binding.erorrPassword.isVisible = true
        }
        if (email.isBlank() || password.isBlank()) {
            return
        }
        // The loading view is shown before the request and each callback branch hides it again.
        binding.loadingView.isVisible = true
        // The callback touches binding and requireContext, so it expects to run while the view
        // still exists.
        viewModel.signIn(email, password, object : ResultCallback {
            override fun onSuccess() {
                binding.loadingView.isVisible = false
                Toast.makeText(requireContext(), "Sign in successfully", Toast.LENGTH_SHORT).show()
                // Success leaves this screen for the home destination.
                navigateTo(R.id.action_signInFragment_to_homeFragment)
            }

            override fun onFailed(errorMessage: String) {
                binding.loadingView.isVisible = false
                // Failure keeps the user here with both fields as typed, so they can try again.
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
            }
        })
    }
}
