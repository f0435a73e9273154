package com.example.vpnflying.ui.retrieve

import com.example.vpnflying.ui.BaseFragment

// The injecting base RetrievePassword3Fragment names is the injecting BaseFragment.
typealias Hilt_RetrievePassword3Fragment<VB> = BaseFragment<VB>
