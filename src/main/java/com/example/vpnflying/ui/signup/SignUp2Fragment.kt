package com.example.vpnflying.ui.signup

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
import app.ui.signup.callbacks.SignUp2Callback
import app.ui.signup.callbacks.SignUp2ToSignUp3Directions
import com.example.vpnflying.databinding.FragmentSignUp2Binding
import com.example.vpnflying.ui.BaseFragment
import com.expsolu.vpnflying.android.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Second sign-up step: verifies the code sent to the email of the first step.
 */
@AndroidEntryPoint
class SignUp2Fragment : BaseFragment<FragmentSignUp2Binding>() {

    private val viewModel: SignUp2ViewModel by viewModels()

    /**
     * Holds the email from the first step; both verify and resend use it.
     */
    private val args: SignUp2FragmentArgs by navArgs()

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSignUp2Binding =
        FragmentSignUp2Binding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // At zero the resend label turns the accent colour with no countdown; any other value
        // greys it out and shows the seconds left.
        viewModel.secondLeft.observe(viewLifecycleOwner) {
            if (it == 0) {
                binding.resendSecond.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.deep_purple_a200_alpha_100, null)
                )
                binding.resendSecond.text = "Resend"
            } else {
                binding.resendSecond.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.black_alpha_40, null)
                )
                binding.resendSecond.text = "Resend(${it}s)"
            }
        }
        // Each completed code is verified against the email passed in from the first step.
        binding.inputVerificationCode.setVerficationCodeListener { code ->
            binding.loadingView.visibility = View.VISIBLE
            // A new request is sent each time all four boxes become filled, including after a
            // failed code is edited.
            viewModel.verifyBindCode(code, args.email, object : ResultCallback {
                // The loading view is left visible, since the screen is replaced by the navigation.
                override fun onSuccess() {
                    navigate(SignUp2ToSignUp3Directions(args.email))
                }

                override fun onFailed(errorMessage: String) {
                    // INVISIBLE keeps the view's space in the layout, unlike GONE.
                    binding.loadingView.visibility = View.INVISIBLE
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                }
            })
        }
        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
        binding.resend.throttleClick {
            // Resend is blocked until the countdown has emitted and reached zero.
            if ((viewModel.secondLeft.value ?: 1) <= 0) {
                binding.loadingView.visibility = View.VISIBLE
                // The email from the arguments is sent again, not the text of any box.
                viewModel.resend(args.email, SignUp2Callback(this@SignUp2Fragment))
            }
        }
    }
}
