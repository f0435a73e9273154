/*
 * Shows the user's own invitation code with a copy button and lets a user who has not been invited
 * yet enter another code in a dialog. The view model supplies the code and the invited flag as
 * LiveData taken from the current user. The fragment observes them to fill in the code text and to
 * hide the entry button. Confirming a code shows the loading view and hands the code to the view
 * model, together with a callback built around this fragment.
 */
package com.example.vpnflying.ui.invite

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.flow.invite.InviteResultCallback
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.DialogInviteBinding
import com.example.vpnflying.databinding.FragmentInviteBinding
import com.example.vpnflying.ui.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InviteFragment : BaseFragment<FragmentInviteBinding>() {

    private val viewModel: InviteViewModel by viewModels()

    /**
     * Hides the keyboard attached to the given view's window; if the system service is not an
     * InputMethodManager, nothing happens.
     */
    private fun collapseSoftKeyboard(view: View) {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showInputInvitationCodeDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())

        val dialogBinding = DialogInviteBinding.inflate(requireActivity().layoutInflater)
        dialogBuilder.setView(dialogBinding.root)

        // The dialog is created before the click handlers are wired so that both handlers can
        // capture it and dismiss it.
        val alertDialog = dialogBuilder.create()
        dialogBinding.cancel.throttleClick {
            collapseSoftKeyboard(dialogBinding.inputInvitationCode)
            alertDialog.dismiss()
        }
        dialogBinding.ok.throttleClick {
            // Loading is shown before the text is read. A blank or whitespace-only code such as "
            // " hides it again at once and sends no request. Any other code is passed on
            // untrimmed, and the loading view stays visible after the dialog closes.
            binding.loadingView.visibility = View.VISIBLE
            val invitationCode = dialogBinding.inputInvitationCode.text.toString()
            if (invitationCode.isBlank()) {
                binding.loadingView.visibility = View.GONE
            } else {
                viewModel.invite(invitationCode, InviteResultCallback(this@InviteFragment))
            }
            // The dialog's input view is passed here, while it still has its window, because the
            // keyboard was raised for it when the dialog opened.
            collapseSoftKeyboard(dialogBinding.inputInvitationCode)
            // Both branches dismiss the dialog, so a blank code also closes it instead of leaving
            // it open for another try.
            alertDialog.dismiss()
        }
        alertDialog.show()
        // Focus is requested only after show(), so the input is inside a live dialog window when
        // the keyboard is raised for it.
        dialogBinding.inputInvitationCode.requestFocus()

        // Bring up the keyboard for the code input
        val imm: InputMethodManager? =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which is why OK and
        // Cancel collapse it.
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Wires the copy, back and enter-code buttons, then observes with viewLifecycleOwner so that
     * updates stop once the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.copy.throttleClick {
            val code = binding.code.text.toString()
            // The shown copyInvitationCode always returns true, so this toast appears on every
            // copy of the displayed text.
            if (viewModel.copyInvitationCode(code, requireContext())) {
                Toast.makeText(
                    requireContext(), "The invitation code has been copied", Toast.LENGTH_SHORT
                ).show()
            }
        }
        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
        binding.inputInvitationCode.throttleClick {
            showInputInvitationCodeDialog()
        }

        // A null code, from a missing user or a user without a code, is set on the text view
        // as-is.
        viewModel.invitationCode.observe(viewLifecycleOwner) {
            binding.code.text = it
        }

        viewModel.invited.observe(viewLifecycleOwner) {
            // Once invited becomes true the entry button is GONE, so the dialog can no longer be
            // opened from this screen.
            binding.inputInvitationCode.visibility = if (it) View.GONE else View.VISIBLE
        }

    }

    /**
     * The third argument is false because the fragment framework adds the returned root to the
     * container itself.
     */
    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInviteBinding =
        FragmentInviteBinding.inflate(inflater, container, false)

}
