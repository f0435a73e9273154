/*
 * Names the shared email-only EmailArgs as ResetPassword2Fragment's arguments.
 */
package com.example.vpnflying.ui.reset

import com.example.vpnflying.ui.EmailArgs

typealias ResetPassword2FragmentArgs = EmailArgs
