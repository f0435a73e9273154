package com.example.vpnflying.ui.feedback

import com.example.vpnflying.databinding.FragmentFeedbackBinding
import com.example.vpnflying.ui.BaseFragment

// The injecting base FeedbackFragment names is the injecting BaseFragment bound to its layout.
typealias Hilt_FeedbackFragment = BaseFragment<FragmentFeedbackBinding>
