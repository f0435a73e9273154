/*
 * Collects an email on the first reset screen and passes it to the second screen as a navigation
 * argument. Nothing is validated or sent to a server here.
 */
package com.example.vpnflying.ui.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.flow.resetpassword.ActionResetPassword1ToResetPassword2
import app.flow.retrieve.navigate
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.FragmentResetPassword1Binding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResetPassword1Fragment : Hilt_ResetPassword1Fragment() {

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentResetPassword1Binding {
        return FragmentResetPassword1Binding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The email is read only when the button is clicked and passed exactly as typed, so an
        // empty or untrimmed value reaches the next screen unchanged.
        binding.next.throttleClick {
            val email = binding.inputEmail.text.toString()
            navigate(ActionResetPassword1ToResetPassword2(email))
        }
    }
}
