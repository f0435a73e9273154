/*
 * First step of binding an email. The user types an address, and sendEmail asks the view model to
 * send a bind code. On success, it moves to the second step carrying that address. The Next button
 * is enabled only while the input is non-blank. Both Next and the keyboard's Done action run
 * sendEmail. A loading view is shown for the request and hidden on either callback, and a failure
 * shows the returned message in a toast.
 */
package com.example.vpnflying.ui.bind

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.flow.ResultCallback
import app.flow.bindemail.ActionBindEmail1ToBindEmail2
import app.flow.retrieve.navigateTo
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.FragmentBindEmail1Binding
import com.example.vpnflying.ui.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BindEmail1Fragment : BaseFragment<FragmentBindEmail1Binding>() {

  private val viewModel: BindEmail1ViewModel by viewModels()

  override fun viewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): FragmentBindEmail1Binding = FragmentBindEmail1Binding.inflate(inflater, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.inputEmail.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }

      override fun afterTextChanged(s: Editable?) {
        // Until the first edit, the button's enabled state comes from the layout.
        binding.next.isEnabled = !s?.toString().isNullOrBlank()
      }
    })
    // Returning true consumes Done. Other actions hide the loading view and return false, so
    // default handling still runs.
    binding.inputEmail.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        sendEmail()
        true
      } else {
        binding.loadingView.isInvisible = true
        false
      }
    }
    binding.next.throttleClick {
      sendEmail()
    }

    binding.navBack.throttleClick {
      this@BindEmail1Fragment.findNavController().navigateUp()
    }
  }

  private fun sendEmail() {
    val email = binding.inputEmail.text.toString()
    // Done can fire while Next is disabled, so blank input is rejected here too.
    if (email.isBlank()) {
      return
    }
    // Shown before the request starts. Each callback branch hides it again.
    binding.loadingView.isVisible = true
    viewModel.sendEmailBindCode(email, object : ResultCallback {
      override fun onSuccess() {
        binding.loadingView.isVisible = false
        // The address the code was sent to goes to the next screen, even if the field was edited
        // while the request ran.
        this@BindEmail1Fragment.navigateTo(ActionBindEmail1ToBindEmail2(email))
      }

      override fun onFailed(errorMessage: String) {
        binding.loadingView.isVisible = false
        // Shows the view model's errorMessage as is.
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
      }
    })
  }
}
