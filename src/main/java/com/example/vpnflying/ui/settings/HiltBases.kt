package com.example.vpnflying.ui.settings

import com.example.vpnflying.ui.BaseFragment

// The injecting bases the settings screens name are the injecting BaseFragment.
typealias Hilt_AboutFragment<VB> = BaseFragment<VB>

/**
 * These are left generic, so each settings screen supplies its own binding type.
 */
typealias Hilt_SettingsFragment<VB> = BaseFragment<VB>
