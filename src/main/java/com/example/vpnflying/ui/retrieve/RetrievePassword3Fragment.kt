/*
 * Lets the user type a new password twice and submits it, with the email received as a navigation
 * argument, through the view model. After every edit to either field, the confirm button's enabled
 * state is recomputed. Both the button click and the keyboard Done action on the second field call
 * resetPassword, and Done does so only while the button is enabled. resetPassword shows the
 * loading view and passes a callback to the view model. On success the callback hides the loading
 * view, shows a toast and navigates to sign-in; on failure it hides the loading view and toasts
 * the returned error message.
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
import androidx.navigation.fragment.navArgs
import app.flow.ResultCallback
import app.flow.retrieve.navigateTo
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.FragmentRetrievePassword3Binding
import com.expsolu.vpnflying.android.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Third step to retrieve password.
 */
@AndroidEntryPoint
class RetrievePassword3Fragment : Hilt_RetrievePassword3Fragment<FragmentRetrievePassword3Binding>() {

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment, not the
     * activity.
     */
    private val viewModel: RetrievePassword3ViewModel by viewModels()

    /**
     * Holds the email from the previous step, read lazily from the navigation arguments; this
     * screen never edits it.
     */
    private val args: RetrievePassword3FragmentArgs by navArgs()

    private fun resetPassword() {
        binding.loadingView.visibility = View.VISIBLE
        // Only the first field's text is sent; the second field is used only for the equality
        // check in updateDetermineButtonStatus. The callbacks read binding and requireContext when
        // the result arrives.
        viewModel.retreivePassword(args.email, binding.inputPassword.text.toString(), object : ResultCallback {
            override fun onSuccess() {
                binding.loadingView.visibility = View.GONE
                Toast.makeText(requireContext(), "The new password has taken effect.", Toast.LENGTH_SHORT).show()
                navigateTo(R.id.action_retrievePassword3Fragment_to_signInFragment)
            }

            override fun onFailed(errorMessage: String) {
                binding.loadingView.visibility = View.GONE
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun updateDetermineButtonStatus() {
        val pwd1 = binding.inputPassword.text.toString()
        val pwd2 = binding.inputPasswordAgain.text.toString()
        // Example: "abc" and "abc" enable the button, while "abc" and "abd" disable it. Because
        // isNotBlank treats whitespace-only text as empty, two entries of "   " also disable it.
        // The comparison is exact and case-sensitive.
        binding.determine.isEnabled = pwd1.isNotBlank() && pwd2.isNotBlank() && pwd1 == pwd2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inputPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateDetermineButtonStatus()
            }
        })
        binding.inputPasswordAgain.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateDetermineButtonStatus()
            }
        })
        // Done is consumed by returning true even when nothing is submitted; any other action
        // returns false and keeps its default handling.
        binding.inputPasswordAgain.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Reuses the button's enabled state, so Done cannot submit blank or mismatched
                // passwords.
                if (binding.determine.isEnabled) {
                    resetPassword()
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.determine.throttleClick {
            resetPassword()
        }
        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
    }

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRetrievePassword3Binding =
        FragmentRetrievePassword3Binding.inflate(inflater, container, false)
}
