package com.example.vpnflying.ui.retrieve

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of RetrievePassword2Fragment: the email passed on by the previous step under the key "email".
 */
data class RetrievePassword2FragmentArgs(val email: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RetrievePassword2FragmentArgs {
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Required argument \"email\" is missing")
            return RetrievePassword2FragmentArgs(email)
        }
    }
}
