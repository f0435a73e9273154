/*
 * Settings screen with three actions: navigating back, opening the about screen, and deleting the
 * account after confirmation. The confirmation is an AlertDialog whose content is inflated from
 * FragmentToastBinding. Cancel only dismisses it; the positive button dismisses it and then asks
 * the view model to delete the account, passing a DeleteAccountCallback built from this fragment.
 */
package com.example.vpnflying.ui.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.flow.retrieve.navigateTo
import app.flow.retrieve.throttleClick
import app.flow.retrieve.loadImageRes
import app.ui.settings.callbacks.DeleteAccountCallback
import com.example.vpnflying.databinding.FragmentSettingsBinding
import com.example.vpnflying.databinding.FragmentToastBinding
import com.expsolu.vpnflying.android.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Settings for users.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<FragmentSettingsBinding>() {

    /**
     * Internal visibility makes the view model reachable from other code in the module, not just
     * this class.
     */
    internal val viewModel: SettingsViewModel by viewModels()

    private fun showDeleteAccountDialog() {
        // create() builds the dialog before the click handlers are set, so both handlers can
        // capture it to dismiss it.
        val dialog = AlertDialog.Builder(requireContext()).create()
        val dialogBinding = FragmentToastBinding.inflate(requireActivity().layoutInflater)
        dialogBinding.title.text = getString(R.string.delete_account)
        dialogBinding.details.text = getString(R.string.delete_account_details)
        dialogBinding.cover.loadImageRes(R.drawable.delete_account_pop_img)
        dialogBinding.negative.throttleClick {
            dialog.dismiss()
        }
        dialogBinding.positive.throttleClick { // Do delete account
            dialog.dismiss()
            // The dialog is dismissed before the request starts, and this fragment is handed to
            // the callback.
            viewModel.deleteAccount(DeleteAccountCallback(this@SettingsFragment))
        }
        dialogBinding.positive.text = getString(R.string.delete)
        dialogBinding.negative.text = getString(R.string.cancel)
        dialog.setView(dialogBinding.root)
        // A transparent window background lets the inflated layout draw its own shape instead of
        // the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
        binding.about.throttleClick {
            navigateTo(R.id.action_settingsFragment_to_aboutFragment)
        }
        binding.deleteAccount.throttleClick {
            showDeleteAccountDialog()
        }
    }

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsBinding =
        FragmentSettingsBinding.inflate(inflater, container, false)
}
