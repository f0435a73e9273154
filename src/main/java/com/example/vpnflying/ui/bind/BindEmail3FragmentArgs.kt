/*
 * Names the shared email-only EmailArgs as BindEmail3Fragment's arguments.
 */
package com.example.vpnflying.ui.bind

import com.example.vpnflying.ui.EmailArgs

typealias BindEmail3FragmentArgs = EmailArgs
