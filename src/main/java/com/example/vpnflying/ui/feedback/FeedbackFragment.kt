/*
 * Lets the user send feedback text and a contact string through FeedbackViewModel. The send button
 * is enabled only while the feedback text is non-blank. A loading view covers the request and is
 * hidden in both callbacks. Failure shows the error message, success shows a fixed confirmation
 * toast, and the entered text stays in place afterward.
 */
package com.example.vpnflying.ui.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.example.vpnflying.databinding.FragmentFeedbackBinding
import app.flow.ResultCallback
import app.flow.retrieve.throttleClick

class FeedbackFragment : Hilt_FeedbackFragment() {

    private val viewModel by viewModels<FeedbackViewModel>()

    /**
     * The contact is sent as typed and may be empty, since only the feedback field gates the
     * button.
     */
    private fun submitFeedback() {
        binding.loadingView.visibility = View.VISIBLE
        val feedback = binding.inputFeedback.text.toString()
        val contact = binding.inputContact.text.toString()
        viewModel.feedback(feedback, contact, object : ResultCallback {

            override fun onFailed(errorMessage: String) {
                binding.loadingView.visibility = View.GONE
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            }

            // Success neither clears the fields nor leaves the screen, so pressing send again
            // resubmits the same text.
            override fun onSuccess() {
                binding.loadingView.visibility = View.GONE
                Toast.makeText(
                    requireContext(),
                    "Feedback has been submitted",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFeedbackBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inputFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only feedback such as "   " keeps send disabled. The contact field
                // has no watcher and never affects the button.
                binding.send.isEnabled = !binding.inputFeedback.text.isBlank()
            }
        })
        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
        binding.send.throttleClick {
            submitFeedback()
        }
    }
}
