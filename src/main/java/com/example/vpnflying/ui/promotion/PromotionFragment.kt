/*
 * Shows the promotion screen: a banner of four images, three plan cards of which only one is
 * selected at a time, a subscribe button and a close button. Each time the view is made, it starts
 * the ViewModel's first-launch work, refills cardList from the new binding and preselects the year
 * card. Subscribing runs PromotionPurchaseAction. Closing sends the user to the home fragment, and
 * so does any readyState emission from the billing service.
 */
package com.example.vpnflying.ui.promotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.animation.applyAxisXTransitions
import app.billing.BillingService
import app.flow.promotion.PromotionPurchaseAction
import app.flow.retrieve.navigate
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.FragmentPromotionBinding
import com.example.vpnflying.ui.BaseFragment
import com.expsolu.vpnflying.android.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PromotionFragment :
    BaseFragment<FragmentPromotionBinding>() {

    @Inject
    lateinit var billingService: BillingService

    private val viewModel: PromotionViewModel by viewModels()

    /**
     * Holds the current view's plan cards, so that a selection can clear the others.
     */
    val cardList: MutableList<View> = mutableListOf()

    private fun navToHomeFragment() {
        navigate(
            this,
            R.id.action_promotionFragment_to_homeFragment
        )
    }

    private fun setupBanner() {
        val dataList = listOf(
            R.drawable.speed,
            R.drawable.mobile,
            R.drawable.node,
            R.drawable.protect
        )
        // Each drawable id in dataList is bound to one page, and CENTER_INSIDE scales it to fit
        // the page without cropping.
        binding.banner.setAdapter(object : BannerImageAdapter<Int>(dataList) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: Int,
                position: Int,
                size: Int
            ) {
                holder.imageView.apply {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    setImageResource(data)
                }
            }

        })
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(requireContext()))
    }

    /**
     * Compares by reference. With the year card passed, only cardYear ends up selected. A view
     * that is not in the list clears all three cards.
     */
    private fun updateSelectedCard(view: View) {
        cardList.forEach {
            it.isSelected = (it == view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyAxisXTransitions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, including when the fragment comes back from the back
        // stack.
        viewModel.onFirstLaunch()
        setupBanner()

        cardList.apply {
            // A view made again replaces the cards of the one before it.
            clear()
            add(binding.cardGb1)
            add(binding.cardYear)
            add(binding.cardMonth)
        }

        binding.cardGb1.throttleClick {
            updateSelectedCard(binding.cardGb1)
        }

        binding.cardMonth.throttleClick {
            updateSelectedCard(binding.cardMonth)
        }

        binding.cardYear.throttleClick {
            updateSelectedCard(binding.cardYear)
        }
        // Set directly rather than through updateSelectedCard, so the other cards keep the
        // selected state the layout gives them.
        binding.cardYear.isSelected = true

        binding.subscribe.throttleClick {
            // Tied to the view's lifecycle scope, so the purchase coroutine is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch { PromotionPurchaseAction(this@PromotionFragment).execute() }
        }

        // Navigates home on any value, whatever it holds. If readyState already has a value,
        // observe delivers it at once, so the screen can close right after it opens.
        billingService.readyState.observe(viewLifecycleOwner) {
            navToHomeFragment()
        }

        binding.close.throttleClick {
            navToHomeFragment()
        }
    }

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPromotionBinding {
        // The fragment attaches the returned root itself, so the view is not attached to the
        // container here.
        return FragmentPromotionBinding.inflate(inflater, container, false)
    }


}
