package com.example.vpnflying.ui

// The injecting bases these screens name; both are plain fragments that build their own views.
typealias Hilt_MainFragment = HiltFragment

/**
 * These are aliases only, so these screens get the same on-attach injection as every other
 * HiltFragment.
 */
typealias Hilt_SplashFragment = HiltFragment
