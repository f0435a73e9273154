package com.example.vpnflying.ui.reset

import com.example.vpnflying.databinding.FragmentResetPassword1Binding
import com.example.vpnflying.databinding.FragmentResetPassword2Binding
import com.example.vpnflying.ui.BaseFragment

// The injecting bases the reset screens name are the injecting BaseFragment bound to their layouts.
typealias Hilt_ResetPassword1Fragment = BaseFragment<FragmentResetPassword1Binding>

/**
 * Changing a reset screen's layout means changing the binding type in its alias as well.
 */
typealias Hilt_ResetPassword2Fragment = BaseFragment<FragmentResetPassword2Binding>
