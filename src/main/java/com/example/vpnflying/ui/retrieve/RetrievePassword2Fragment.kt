/*
 * Second step of password retrieval. It receives the email from the first step as a navigation
 * argument, verifies the code typed into the verification-code view, and offers a resend link
 * driven by a countdown. RetrievePassword2ViewModel exposes secondLeft as LiveData; this screen
 * only renders that value and uses it to gate resend. A correct code navigates to the third step
 * with the same email, and a rejected one hides the overlay and toasts the error.
 */
package com.example.vpnflying.ui.retrieve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.flow.ResultCallback
import app.flow.retrieve.RetrievePasswordResultCallback
import app.flow.retrieve.navigate
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.FragmentRetrievePassword2Binding
import com.example.vpnflying.ui.BaseFragment
import com.expsolu.vpnflying.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RetrievePassword2Fragment :
    BaseFragment<FragmentRetrievePassword2Binding>() {

    private val viewModel: RetrievePassword2ViewModel by viewModels()

    private val args: RetrievePassword2FragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zero means resend is available, and the label reads "Resend" in the accent colour. Any
        // other value shows the remaining seconds, e.g. 42 renders "Resend(42s)" in
        // R.color.black_alpha_40.
        viewModel.secondLeft.observe(viewLifecycleOwner) {
            if (it == 0) {
                binding.resendSecond.setTextColor(
                    ResourcesCompat.getColor(resources,
                        R.color.deep_purple_a200_alpha_100,
                    null))
                binding.resendSecond.text = "Resend"
            } else {
                binding.resendSecond.setTextColor(
                    ResourcesCompat.getColor(resources,
                        R.color.black_alpha_40,
                        null))
                binding.resendSecond.text = "Resend(${it}s)"
            }
        }
        // Fires with the entered code. The overlay stays visible until failure hides it or success
        // navigates away.
        binding.inputVerificationCode.setVerficationCodeListener {
            // to verify
            binding.loadingView.visibility = View.VISIBLE
            viewModel.verifyBindCode(confirmationCode = it,
                email = args.email,
                object : ResultCallback {
                    override fun onSuccess() {
                        // navigate
                        val action =
                            RetrievePassword2FragmentDirections.actionRetrievePassword2ToRetrievePassword3(args.email)
                        navigate(action)
                    }

                    override fun onFailed(errorMessage: String) {
                        binding.loadingView.visibility = View.INVISIBLE
                        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                    }
                }
            )
        }
        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
        binding.resend.throttleClick{
            // A null count is treated as 1, so resend stays blocked until the view model has
            // published a value of zero or less.
            if ((viewModel.secondLeft.value ?: 1) <= 0) {
                binding.loadingView.visibility = View.VISIBLE
                viewModel.resend(
                    args.email,
                    RetrievePasswordResultCallback(this@RetrievePassword2Fragment)
                )
            }
        }
    }

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRetrievePassword2Binding {
        return FragmentRetrievePassword2Binding.inflate(inflater, container, false)
    }
}
