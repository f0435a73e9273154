/*
 * Collects a new password twice for the email passed in through the navigation arguments, and
 * sends the email plus the password to BindEmail3ViewModel. The confirm button is enabled only
 * while both entries match. A loading view is shown for the length of the request and hidden in
 * either callback. On success, BindEmail3SuccessRunnable is run on the UI thread and the screen
 * navigates to the bind-account destination.
 */
package com.example.vpnflying.ui.bind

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
import com.example.vpnflying.databinding.FragmentBindEmail3Binding
import com.expsolu.vpnflying.android.R
import app.flow.ResultCallback
import app.flow.bindemail.BindEmail3SuccessRunnable
import app.flow.retrieve.navigateTo
import app.flow.retrieve.throttleClick

class BindEmail3Fragment : Hilt_BindEmail3Fragment() {

    private val viewModel by viewModels<BindEmail3ViewModel>()

    private val args by navArgs<BindEmail3FragmentArgs>()

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBindEmail3Binding.inflate(inflater, container, false)

    /**
     * Recomputes the confirm button's enabled state from both fields. For example, "abc" and "abc"
     * enable it, while "abc" and "abd", or two whitespace-only entries, disable it. The comparison
     * is exact, so leading or trailing spaces must match too.
     */
    private fun updateDetermineButtonStatus() {
        val password = binding.inputPassword.text.toString()
        val passwordAgain = binding.inputPasswordAgain.text.toString()
        binding.determine.isEnabled =
            !password.isBlank() && !passwordAgain.isBlank() && password == passwordAgain
    }

    /**
     * Only the first password field is sent. The match check in updateDetermineButtonStatus is
     * what ties it to the second entry.
     */
    private fun bindEmail() {
        // The spinner is shown before the request starts, and each callback branch hides it again.
        binding.loadingView.visibility = View.VISIBLE
        viewModel.bindEmail(
            args.email,
            binding.inputPassword.text.toString(),
            object : ResultCallback {
                override fun onFailed(errorMessage: String) {
                    binding.loadingView.visibility = View.GONE
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                }

                override fun onSuccess() {
                    binding.loadingView.visibility = View.GONE
                    // The success runnable is handed to the UI thread, and the navigation to the
                    // bind-account screen follows.
                    requireActivity().runOnUiThread(BindEmail3SuccessRunnable(this@BindEmail3Fragment))
                    navigateTo(
                        R.id.action_bindEmail3Fragment_to_bindAccountFragment
                    )
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both fields re-run the check after every edit, so a change to either one can enable or
        // disable the button.
        binding.inputPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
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
        // Pressing Done on the keyboard submits only when the button is enabled. Returning true
        // consumes the Done action even when nothing is sent, and any other action falls through.
        binding.inputPasswordAgain.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.determine.isEnabled) {
                    bindEmail()
                }
                true
            } else {
                false
            }
        }
        binding.determine.throttleClick {
            bindEmail()
        }
        // Leaves without sending anything.
        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
    }
}
