package com.example.vpnflying.ui.home

import com.example.vpnflying.databinding.FragmentHomeBinding
import com.example.vpnflying.ui.BaseFragment

// The injecting base HomeFragment names is the injecting BaseFragment bound to its layout.
typealias Hilt_HomeFragment = BaseFragment<FragmentHomeBinding>
