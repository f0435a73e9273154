package com.example.vpnflying.ui.bind

import com.example.vpnflying.databinding.FragmentBindEmail3Binding
import com.example.vpnflying.ui.BaseFragment

// The injecting bases the bind screens name are the injecting BaseFragment.
typealias Hilt_BindEmail2Fragment<VB> = BaseFragment<VB>

/**
 * This one is fixed to the third step's binding, unlike the generic second-step base.
 */
typealias Hilt_BindEmail3Fragment = BaseFragment<FragmentBindEmail3Binding>
