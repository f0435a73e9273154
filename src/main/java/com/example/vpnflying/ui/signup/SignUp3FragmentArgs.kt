package com.example.vpnflying.ui.signup

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of SignUp3Fragment: the email passed on by the previous step under the key "email".
 */
data class SignUp3FragmentArgs(val email: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUp3FragmentArgs {
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Required argument \"email\" is missing")
            return SignUp3FragmentArgs(email)
        }
    }
}
