/*
 * Shows the current user's bound email and is the entry to the email-binding flow. The view
 * model's email LiveData drives the screen: a null or blank value shows a red "Unbound", otherwise
 * the address. The bind button reads that displayed text back to choose between opening the first
 * bind step and a toast.
 */
package com.example.vpnflying.ui.bind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import app.flow.retrieve.navigateTo
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.FragmentBindAccountBinding
import com.example.vpnflying.ui.BaseFragment
import com.expsolu.vpnflying.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BindAccountFragment : BaseFragment<FragmentBindAccountBinding>() {

  private val viewModel: BindAccountViewModel by viewModels()

  override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBindAccountBinding {
    return FragmentBindAccountBinding.inflate(inflater, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.navBack.throttleClick {
      this@BindAccountFragment.navigateTo(R.id.action_bindAccountFragment_to_personalFragment)
    }
    binding.bindEmail.throttleClick {
      // The check depends on the exact literal the observer writes. Before the first emission, the
      // text is whatever the layout holds.
      if (binding.email.text == "Unbound") {
        this@BindAccountFragment.navigateTo(R.id.action_bindAccountFragment_to_bindEmail1Fragment)
      } else {
        Toast.makeText(requireContext(), "Email has been bound", Toast.LENGTH_SHORT).show()
      }
    }
    // Observing with viewLifecycleOwner stops updates once the view is destroyed.
    viewModel.email.observe(viewLifecycleOwner) {
      if (it.isNullOrBlank()) {
        binding.email.setTextColor(ResourcesCompat.getColor(resources, R.color.red_500_alpha_100, null))
        binding.email.text = "Unbound"
      } else {
        binding.email.setTextColor(ResourcesCompat.getColor(resources, R.color.black_alpha_60, null))
        binding.email.text = it
        // The label is set only here and is not reset if the email later becomes blank.
        binding.emailLabel.text = "Email"
      }
    }
  }
}
