/*
 * Shows the installed app's version name, taken from the package manager, and offers a back button
 * that navigates up.
 */
package com.example.vpnflying.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.example.vpnflying.databinding.FragmentAboutBinding
import app.flow.retrieve.throttleClick
import dagger.hilt.android.AndroidEntryPoint

/**
 * Show about stuff.
 */
@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment<FragmentAboutBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = requireContext()
        // Flags 0 asks only for basic package info, and the app queries its own package name.
        val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        // The label text is built in code from a literal rather than from a string resource.
        binding.appVersion.text = "Version ${info.versionName}"
        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
    }

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAboutBinding =
        FragmentAboutBinding.inflate(inflater, container, false)
}
