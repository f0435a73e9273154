package com.example.vpnflying.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the steps that get the email from the previous step under the key "email"
 * (the *FragmentArgs names point here).
 */
data class EmailArgs(val email: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailArgs {
            // getString returns null for a missing key and for a key stored as null, so both cases
            // throw here.
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Required argument \"email\" is missing")
            return EmailArgs(email)
        }
    }
}
