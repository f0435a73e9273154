/*
 * First step of password retrieval: the user types an email address, and either the Next button or
 * the keyboard's Done action sends it to RetrievePassword1ViewModel, which reports back through a
 * ResultCallback. A loading overlay is shown while the request runs. On success the overlay is
 * hidden and the screen navigates to the second step, carrying the email. On failure the overlay
 * is hidden and the message is shown in a long toast. Next is enabled only while the field holds
 * non-whitespace text, and the send method checks this again because the Done action does not go
 * through the button.
 */
package com.example.vpnflying.ui.retrieve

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
import app.flow.ResultCallback
import app.flow.retrieve.navigate
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.FragmentRetrievePassword1Binding
import com.example.vpnflying.ui.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RetrievePassword1Fragment :
    BaseFragment<FragmentRetrievePassword1Binding>() {

    private val viewModel: RetrievePassword1ViewModel by viewModels()

    /**
     * Reads the field once, at call time. A blank value such as "   " skips the request entirely,
     * so no overlay appears and no callback fires.
     */
    private fun sendRetrievePasswordEmailSecurityCode() {
        val email = binding.inputEmail.text.toString()
        if (email.isBlank() == false) {
            binding.loadingView.visibility = View.VISIBLE
            viewModel.sendRetrievePasswordEmailSecurityCode(
                email = email,
                actionCallback = object : ResultCallback {
                    override fun onSuccess() {
                        binding.loadingView.visibility = View.GONE
                        // The address the code was sent to reaches the second screen, even if the
                        // field was edited while the request ran.
                        val action =
                            RetrievePassword1FragmentDirections.actionRetrievePassword1ToRetrievePassword2(
                                email
                            )
                        navigate(action)
                    }

                    // Receives either the server's message or the view model's fallback text, so
                    // the toast is never empty of meaning even when the request threw.
                    override fun onFailed(errorMessage: String) {
                        binding.loadingView.visibility = View.GONE
                        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inputEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Recomputes enablement on every edit: null or whitespace-only text disables Next, and
            // any other character enables it.
            override fun afterTextChanged(s: Editable?) {
                val emailText = s?.toString()
                binding.next.isEnabled = !(emailText == null || emailText.isBlank())
            }
        })
        // Returning true for Done consumes the action; any other action returns false, so the
        // editor's default handling still runs.
        binding.inputEmail.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendRetrievePasswordEmailSecurityCode()
                true
            } else {
                binding.loadingView.visibility = View.INVISIBLE
                false
            }
        }
        binding.next.throttleClick {
            sendRetrievePasswordEmailSecurityCode()
        }
        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
    }

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRetrievePassword1Binding {
        return FragmentRetrievePassword1Binding.inflate(inflater, container, false)
    }
}
