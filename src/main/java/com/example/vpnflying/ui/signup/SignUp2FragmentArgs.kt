/*
 * Gives the second sign-up step's navigation arguments the shared EmailArgs type.
 */
package com.example.vpnflying.ui.signup

import com.example.vpnflying.ui.EmailArgs

typealias SignUp2FragmentArgs = EmailArgs
