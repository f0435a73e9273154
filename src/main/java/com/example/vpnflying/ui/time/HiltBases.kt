package com.example.vpnflying.ui.time

import com.example.vpnflying.ui.BaseFragment

// The binding-fragment base TimeLeftFragment names is the injecting BaseFragment.
typealias BaseFragmentBinding<VB> = BaseFragment<VB>
