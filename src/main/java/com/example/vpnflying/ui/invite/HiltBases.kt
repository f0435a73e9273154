package com.example.vpnflying.ui.invite

import com.example.vpnflying.ui.BaseFragment

// The binding-fragment base InviteFragment names is the injecting BaseFragment.
typealias ViewBindingFragment<VB> = BaseFragment<VB>
