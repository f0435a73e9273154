package com.example.vpnflying.ui.reset

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of ResetPassword2Fragment: the email passed on by the previous step under the key "email".
 */
data class ResetPassword2FragmentArgs(val email: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPassword2FragmentArgs {
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Required argument \"email\" is missing")
            return ResetPassword2FragmentArgs(email)
        }
    }
}
