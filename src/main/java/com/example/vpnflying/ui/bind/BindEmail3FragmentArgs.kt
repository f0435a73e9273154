package com.example.vpnflying.ui.bind

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of BindEmail3Fragment: the email passed on by the previous step under the key "email".
 */
data class BindEmail3FragmentArgs(val email: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BindEmail3FragmentArgs {
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Required argument \"email\" is missing")
            return BindEmail3FragmentArgs(email)
        }
    }
}
