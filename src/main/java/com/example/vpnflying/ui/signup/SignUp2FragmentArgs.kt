package com.example.vpnflying.ui.signup

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of SignUp2Fragment: the email passed on by the previous step under the key "email".
 */
data class SignUp2FragmentArgs(val email: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUp2FragmentArgs {
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Required argument \"email\" is missing")
            return SignUp2FragmentArgs(email)
        }
    }
}
