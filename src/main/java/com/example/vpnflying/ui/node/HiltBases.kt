package com.example.vpnflying.ui.node

import com.example.vpnflying.ui.BaseFragment

// The binding-fragment base NodeSelectionFragment names is the injecting BaseFragment.
typealias BaseVbFragment<VB> = BaseFragment<VB>
