/*
 * Drives the second step of binding an email: it shows a resend countdown from the view model,
 * lets the user request another code, and sends the entered code for checking. The email comes
 * from navigation arguments and goes with both the resend and verify calls, so this screen must be
 * reached with that argument. Each call shows the loading overlay first and relies on its callback
 * to react; on success, verification moves to the next step with the same email.
 */
package com.example.vpnflying.ui.bind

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
import app.flow.retrieve.navigate
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.FragmentBindEmail2Binding
import com.expsolu.vpnflying.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BindEmail2Fragment : Hilt_BindEmail2Fragment<FragmentBindEmail2Binding>() {

    private val viewModel: BindEmail2ViewModel by viewModels()
    private val args: BindEmail2FragmentArgs by navArgs()

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBindEmail2Binding {
        return FragmentBindEmail2Binding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Follows the countdown only while the view exists. Zero shows a plain "Resend" in purple;
        // any other value shows the remaining seconds in a faded color.
        viewModel.secondLeft.observe(viewLifecycleOwner) {
            if (it == 0) {
                binding.resendSecond.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.deep_purple_a200_alpha_100,
                        null
                    )
                )
                binding.resendSecond.text = "Resend"
            } else {
                binding.resendSecond.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.black_alpha_40,
                        null
                    )
                )
                // For example, 5 seconds left reads "Resend(5s)".
                binding.resendSecond.text = "Resend(${it}s)"
            }
        }


        // The input widget calls this listener with the entered code, and each call sends a
        // verification request.
        binding.inputVerificationCode.verficationCodeListener =
            { sendVerficationCode(it) }
        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
        binding.resend.throttleClick {
            resend()
        }
    }

    private fun resend() {
        // Elvis binds tighter than the comparison, so this reads as (value ?: 1) <= 0. A null
        // countdown counts as 1 and blocks a resend, just like a countdown still running.
        if (viewModel.secondLeft.value ?: 1 <= 0) {
            binding.loadingView.visibility = View.VISIBLE
            // The view model gets the email again here, since this fragment does not keep it apart
            // from the arguments.
            viewModel.resend(args.email, object : ResultCallback {
                override fun onFailed(errorMessage: String) {
                    binding.loadingView.visibility = View.INVISIBLE
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                }

                override fun onSuccess() {
                    binding.loadingView.visibility = View.INVISIBLE
                    Toast.makeText(requireContext(), "Verification code sent", Toast.LENGTH_SHORT)
                        .show()
                }
            })
        }

    }

    /**
     * Both callbacks use binding and requireContext, so they expect the view to still be attached
     * when the result arrives.
     */
    private fun sendVerficationCode(code: String) {
        binding.loadingView.visibility = View.VISIBLE
        viewModel.verifyBindCode(code, args.email, object : ResultCallback {
            override fun onFailed(errorMessage: String) {
                binding.loadingView.visibility = View.INVISIBLE
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
            }

            override fun onSuccess() {
                // The success path navigates without hiding the loading overlay and passes the
                // email on to the third step.
                navigate(
                    BindEmail2FragmentDirections.actionBindEmail2ToBindEmail3(
                        args.email
                    )
                )
            }
        })
    }
}
