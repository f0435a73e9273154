/*
 * Shows a store screen with two tabs: a subscription list and a pay-as-you-go data list. Tapping a
 * product card calls the view model's buy with the card's fixed product id and this fragment.
 * updateProductUi keeps the two tabs and their lists mutually exclusive, and each new view starts
 * on the subscription side. The activity's status bar is recoloured when the fragment is created
 * and set to white when its view is destroyed.
 */
package com.example.vpnflying.ui.store

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.flow.retrieve.navigate
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.FragmentStoreBinding
import com.example.vpnflying.ui.BaseFragment
import com.expsolu.vpnflying.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StoreFragment : BaseFragment<FragmentStoreBinding>() {

    private val viewModel by viewModels<StoreViewModel>()

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentStoreBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view opens on the auto-renew tab every time it is created, because the chosen tab is
        // not kept when the view is recreated.
        updateProductUi(true)
        Log.d("StoreFragment", "onViewCreated: ")
        binding.layoutSubscription.cardMonth.throttleClick {
            // Subscription cards pass ids containing "subscription", and the data cards below pass
            // ids containing "inapp". All of them use the same buy call with this fragment.
            viewModel.buy(this@StoreFragment, "com.expsolu.vpnflying.android.subscription.month")
        }
        binding.layoutSubscription.cardHalfYear.throttleClick {
            viewModel.buy(this@StoreFragment, "com.expsolu.vpnflying.android.subscription.half.year")
        }
        binding.layoutSubscription.cardYear.throttleClick {
            viewModel.buy(this@StoreFragment, "com.expsolu.vpnflying.android.subscription.year")
        }
        binding.layoutInapp.cardGb1.throttleClick {
            viewModel.buy(this@StoreFragment, "com.expsolu.vpnflying.android.inapp.gb1")
        }
        binding.layoutInapp.cardGb5.throttleClick {
            viewModel.buy(this@StoreFragment, "com.expsolu.vpnflying.android.inapp.gb5")
        }
        binding.layoutInapp.cardGb10.throttleClick {
            viewModel.buy(this@StoreFragment, "com.expsolu.vpnflying.android.inapp.gb10")
        }
        binding.layoutInapp.cardGb50.throttleClick {
            viewModel.buy(this@StoreFragment, "com.expsolu.vpnflying.android.inapp.gb50")
        }
        binding.layoutInapp.cardGb100.throttleClick {
            viewModel.buy(this@StoreFragment, "com.expsolu.vpnflying.android.inapp.gb100")
        }
        binding.layoutInapp.cardGb200.throttleClick {
            viewModel.buy(this@StoreFragment, "com.expsolu.vpnflying.android.inapp.gb200")
        }
        binding.autoRenew.throttleClick {
            updateProductUi(true)
        }
        binding.payAsYouGo.throttleClick {
            updateProductUi(false)
        }
        binding.navBack.throttleClick {
            // Back goes to home through an explicit navigation action rather than navigateUp,
            // unlike the sign-up screen.
            this@StoreFragment.navigate(R.id.action_storeFragment_to_homeFragment)
        }
    }


    /**
     * The selected tab gets the bold font and isSelected true, and the other tab gets the regular
     * font and false. For example, false selects pay-as-you-go and shows only the in-app layout.
     */
    private fun updateProductUi(isAutoRenew: Boolean) {
        binding.autoRenew.isSelected = isAutoRenew
        binding.autoRenew.typeface = if (isAutoRenew) {
            ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
        } else {
            ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)
        }
        binding.payAsYouGo.isSelected = !isAutoRenew
        binding.payAsYouGo.typeface = if (isAutoRenew) {
            ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)
        } else {
            ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
        }
        if (isAutoRenew) {
            binding.layoutInapp.root.isVisible = false
            binding.layoutSubscription.root.isVisible = true
        } else {
            binding.layoutSubscription.root.isVisible = false
            binding.layoutInapp.root.isVisible = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = requireActivity().window
        // The window must draw system bar backgrounds for statusBarColor to take effect. Because
        // the colour is set on the activity's shared window, it stays until onDestroyView sets it
        // back.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置状态栏颜色
        window.statusBarColor = Color.parseColor("#FFA52FFF")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sets the shared activity window's status bar to white as this screen's view is torn
        // down.
        val window = requireActivity().window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置状态栏颜色
        window.statusBarColor =
            ResourcesCompat.getColor(resources, R.color.white, null)
    }
}
