/*
 * Shows the user's VPN expiry time and remaining data, kept current by observing a view model
 * scoped to this fragment that is refreshed when the view is created and on pull-to-refresh. Three
 * rounded image buttons lead to the store screen, an offerwall action and a rewarded-video action,
 * and the two actions run in the view's lifecycle scope. Opening the offerwall is refused while
 * the VPN is connected; a dialog then offers to disconnect first.
 */
package com.example.vpnflying.ui.time

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ads.offerwall.OfferwallHelper
import app.ads.listeners.RewardedVideoHelper
import app.ui.time.callbacks.TimeLeftOfferwallAction
import app.ui.time.callbacks.TimeLeftRewardedAction
import app.flow.retrieve.navigateTo
import app.flow.retrieve.throttleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.vpnflying.databinding.FragmentTimeLeftBinding
import com.example.vpnflying.ui.BaseFragment
import com.example.vpnflying.util.VpnConnector
import com.expsolu.vpnflying.android.R
import dagger.hilt.android.AndroidEntryPoint
import com.blankj.utilcode.util.SizeUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TimeLeftFragment : BaseFragment<FragmentTimeLeftBinding>() {

    @Inject
    lateinit var vpnConnector: VpnConnector

    @Inject
    lateinit var rewardedVideoHelper: RewardedVideoHelper

    @Inject
    lateinit var tapjoyHelper: OfferwallHelper

    /**
     * The store comes from this fragment itself: FragmentProvider returns the fragment and
     * ViewModelStoreProvider reads its viewModelStore, so the view model lives as long as this
     * fragment. A null factoryProducer makes the fragment's default factory build it.
     */
    private val viewModel: TimeLeftViewModel by createViewModelLazy(
        TimeLeftViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        factoryProducer = null
    )

    /**
     * While the VPN is connected the helper is never asked to show the offerwall. A false return
     * from the helper means the offerwall is not ready, which the user sees as a toast.
     */
    fun showOfferwall() {
        if (vpnConnector.isConnected()) {
            showOfferwallLimitedDialog()
        } else {
            val success = tapjoyHelper.showOfferwall()
            if (!success) {
                Toast.makeText(requireContext(), "Offerwall is loading", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Confirming only disconnects the VPN and closes the dialog. The offerwall is not opened here,
     * so the user has to tap again once disconnected.
     */
    private fun showOfferwallLimitedDialog() {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Notice")
            .setMessage("Limited by third-party platform,App will disconnect VPN connection to use Offerwall.")
            .setPositiveButton("Got it") { dialog, _ ->
                vpnConnector.disconnectQuietly()
                dialog.dismiss()
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .create()

        // Back presses and outside touches are ignored, so the dialog closes only through its two
        // buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTimeLeftBinding {
        return FragmentTimeLeftBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before any view exists. The result still reaches the screen because the observers
        // set up in onViewCreated receive the latest LiveData value as soon as they start
        // observing.
        viewModel.refresh()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle, so updates stop once the view is destroyed. A missing
        // user maps to null, which leaves the text empty.
        viewModel.expireDate.observe(viewLifecycleOwner) {
            binding.expireDate.text = it
        }
        viewModel.remainFlow.observe(viewLifecycleOwner) {
            binding.remainFlow.text = it
        }
        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
        binding.storeBuyTime.throttleClick {
            navigateTo(R.id.action_timeLeftFragment_to_storeFragment)
        }
        binding.earnSafe.throttleClick {
            // Launched in the view's lifecycle scope, so an action still running when the view is
            // destroyed is cancelled.
            viewLifecycleOwner.lifecycleScope.launch { TimeLeftOfferwallAction(this@TimeLeftFragment).execute() }
        }
        binding.watchVideo.throttleClick {
            viewLifecycleOwner.lifecycleScope.launch { TimeLeftRewardedAction(this@TimeLeftFragment).execute() }
        }
        binding.refreshLayout.setOnRefreshListener {
            // The pull reloads the user data, which reaches the views through the observers above,
            // and hides the spinner at once.
            Log.d("vpn-flying", "TimeLeft页面刷新用户数据")
            viewModel.refresh()
            binding.refreshLayout.isRefreshing = false
        }
        // SizeUtils.dp2px(15f) supplies the corner radius, which is shared by all three images.
        Glide.with(this).load(R.drawable.img_store)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(15f))))
            .into(binding.storeBuyTime)

        Glide.with(this).load(R.drawable.img_earn_time)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(15f))))
            .into(binding.earnSafe)

        Glide.with(this).load(R.drawable.img_watch_video)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(15f))))
            .into(binding.watchVideo)
    }
}
