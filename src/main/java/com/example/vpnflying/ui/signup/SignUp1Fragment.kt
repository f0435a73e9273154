/*
 * First sign-up step screen. A TextWatcher enables Next only while the email field holds non-blank
 * text. Next and the keyboard's Done action both call sendRegistrationCode, which shows the
 * loading view and asks SignUp1ViewModel to send the code. On success it hides the loading view
 * and navigates to the second step with the same email; on failure it shows the message and stays
 * on this step.
 */
package com.example.vpnflying.ui.signup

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
import app.ui.signup.callbacks.SignUp1ToSignUp2Directions
import com.example.vpnflying.databinding.FragmentSignUp1Binding
import com.example.vpnflying.ui.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * First sign-up step: sends a registration code to the entered email.
 */
@AndroidEntryPoint
class SignUp1Fragment : BaseFragment<FragmentSignUp1Binding>() {

    private val viewModel: SignUp1ViewModel by viewModels()

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSignUp1Binding =
        FragmentSignUp1Binding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inputEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // For example, "   " disables Next and "a" enables it; a null Editable also
                // disables it.
                binding.next.isEnabled = !s?.toString().isNullOrBlank()
            }
        })
        // Done sends the code and consumes the action; any other action is passed on.
        binding.inputEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done can fire while Next is disabled, so sendRegistrationCode checks the text
                // itself.
                sendRegistrationCode()
                true
            } else {
                false
            }
        }
        binding.next.throttleClick {
            sendRegistrationCode()
        }
        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
    }

    private fun sendRegistrationCode() {
        val email = binding.inputEmail.text.toString()
        // Blank input is dropped, which covers the Done action while Next is disabled.
        if (email.isBlank()) {
            return
        }
        binding.loadingView.isVisible = true
        // The email sent is captured here, so the next step receives that exact string even if the
        // field changes while the request runs.
        viewModel.sendRegistrationCode(email, object : ResultCallback {
            override fun onSuccess() {
                binding.loadingView.isVisible = false
                navigateTo(SignUp1ToSignUp2Directions(email))
            }

            override fun onFailed(errorMessage: String) {
                binding.loadingView.isVisible = false
                // Failure leaves the user on this step with the email still in the field.
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
            }
        })
    }
}
