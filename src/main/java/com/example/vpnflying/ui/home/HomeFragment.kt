/*
 * Runs the home screen of a VPN client. It copies the connection state published by VpnConnector
 * into the connect button, the status text and the background animation. It also sends every tap
 * through an account check before it navigates or opens an ad. A connect tap plays a spring
 * animation, shows the connecting look and asks HomeViewModel to check the node. The CheckState
 * that comes back either starts VpnConnector.connect or resets the UI and then shows a dialog or
 * navigates. The fragment registers itself as VpnConnector's ConnectionListener, and every
 * observer is bound to viewLifecycleOwner, so each one stops when the view is destroyed.
 */
package com.example.vpnflying.ui.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat.getColor
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.fragment.app.viewModels
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.example.vpnflying.databinding.FragmentHomeBinding
import com.example.vpnflying.util.VpnConnector
import com.example.vpnflying.util.VpnConnector.ConnectionListener
import com.example.vpnflying.vo.CheckState
import com.expsolu.vpnflying.android.R
import com.google.android.material.transition.MaterialSharedAxis
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import dagger.hilt.android.AndroidEntryPoint
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.ads.listeners.InterstitialListener
import app.ads.listeners.RewardedVideoHelper
import app.animation.SpringAnimationListener
import app.animation.showConfirmDialog
import app.flow.retrieve.loadIcon
import app.flow.retrieve.navigateTo
import app.flow.retrieve.throttleClick
import javax.inject.Inject
import org.strongswan.android.logic.VpnStateService.ErrorState
import org.strongswan.android.logic.VpnStateService.State

/**
 * Hilt fills the three lateinit helper fields by field injection when the fragment attaches, so
 * they must not be read before then.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), ConnectionListener {
    private val viewModel: HomeViewModel by viewModels()

    @Inject
    lateinit var vpnConnector: VpnConnector

    @Inject
    lateinit var interstitialHelper: InterstitialListener

    @Inject
    lateinit var rewardedVideoHelper: RewardedVideoHelper


    private var isDestroyed = false

    override fun viewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentHomeBinding.inflate(inflater, container, false)


    /**
     * Registers the back handler with this fragment as the lifecycle owner, so the handler is
     * active only while the fragment is at least started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen enters with a forward transition along the Z axis.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back finishes the whole activity instead of popping the back stack, so this
                    // screen is where the user leaves the app.
                    requireActivity().finish()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isDestroyed = true
    }


    /**
     * Used as the gate in every click handler. When the view model reports no account, it has
     * already navigated to sign-in, so callers only need to return when it gives false.
     */
    private fun checkAccountIsExist(): Boolean {
        val isExist = viewModel.isAccountExist()
        if (!isExist) navigateTo(R.id.action_homeFragment_to_signInFragment)
        return isExist
    }


    /**
     * The second optionalTransform wraps CenterInside for animated WebP drawables, so animated
     * frames are scaled the same way as a still bitmap.
     */
    private fun connectedAnim() {
        val requestOptions = CenterInside()
        Glide.with(binding.connectBackground).load(R.drawable.connected)
            .optionalTransform(requestOptions).optionalTransform(
                WebpDrawable::class.java, WebpDrawableTransformation(requestOptions)
            ).into(binding.connectBackground)
    }

    /**
     * The button springs from scale 1.0 to 0.85 and the background from 1.0 to 0.65, each with low
     * stiffness, medium bounce and a start velocity of 0.2. The background image is then replaced
     * by the loading drawable.
     */
    private fun connectingAnim() {
        val connectbtn = binding.connect
        val home = binding.connectBackground

        val sxConnectbtn = SpringAnimation(connectbtn, DynamicAnimation.SCALE_X, 0.85f)
        val syConnectbtn = SpringAnimation(connectbtn, DynamicAnimation.SCALE_Y, 0.85f)
        val sxHome = SpringAnimation(home, DynamicAnimation.SCALE_X, 0.65f) // Animate x axis scale
        val syHome = SpringAnimation(home, DynamicAnimation.SCALE_Y, 0.65f) // Animate y axis scale
        sxConnectbtn.apply {
            spring.stiffness = SpringForce.STIFFNESS_LOW
            spring.dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
            setStartValue(1f)
            setStartVelocity(0.2f)
        }
        syConnectbtn.apply {
            spring.stiffness = SpringForce.STIFFNESS_LOW
            spring.dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
            setStartValue(1f)
            setStartVelocity(0.2f)
        }
        sxHome.apply {
            spring.stiffness = SpringForce.STIFFNESS_LOW
            spring.dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
            setStartValue(1f)
            setStartVelocity(0.2f)
        }
        syHome.apply {
            spring.stiffness = SpringForce.STIFFNESS_LOW
            spring.dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
            setStartValue(1f)
            setStartVelocity(0.2f)
        }
        // Each axis is its own animation, so X and Y are started separately, and the order of the
        // four starts does not change the result.
        sxConnectbtn.start()
        syConnectbtn.start()
        syHome.start()
        sxHome.start()

        // Only the button's X spring gets an end listener, and it is given both views. Because the
        // spring runs over later frames, a listener added just after start() still receives the
        // end.
        sxConnectbtn.addEndListener(SpringAnimationListener(connectbtn, home))


        val requestOptions = CenterInside()
        Glide.with(binding.connectBackground).load(R.drawable.loading_light)
            .optionalTransform(requestOptions).optionalTransform(
                WebpDrawable::class.java, WebpDrawableTransformation(requestOptions)
            ).into(binding.connectBackground)


    }

    /**
     * Removes the image last set on the background, which stops any loading or connected animation
     * shown there.
     */
    private fun disconnectedAnim() {
        binding.connectBackground.setImageDrawable(null)
    }


    /**
     * Only the not-connected case acts. When the view exists, the disconnected look is forced, so
     * a connecting appearance left from before does not stay when the screen comes back.
     * viewCreated is inherited from the base class.
     */
    override fun onStart() {
        super.onStart()
        if (vpnConnector.isConnected()) {

        } else {
            if (viewCreated) {
                val textColor = getColor(resources, R.color.deep_orange_a200, null)
                binding.connect.setImageResource(R.drawable.home_btn_no)
                binding.connectBackground.setImageDrawable(null)
                binding.status.setTextColor(textColor)
                binding.status.text = "Disconnected"
            }
        }
    }

    /**
     * Called through the listener registered in onViewCreated once the tunnel is up. It asks the
     * view model to show an interstitial over the activity.
     */
    override fun onConnected() {
        Log.d("HomeFragment", "onConnected: ")

        viewModel.showInterstitial(requireActivity())
    }

    override fun onDisconnected() {
        Log.d("HomeFragment", "onDisconnected: ")
    }

    /**
     * While connected, the offerwall is not opened directly. The dialog disconnects first and then
     * calls this method again, and on that second pass the VPN is down, so the offerwall opens.
     */
    private fun showOfferwall() {
        if (vpnConnector.isConnected()) {
            showOfferwallLimitedDialog()
        } else {
            viewModel.showOfferwall(true, requireContext())
        }
    }

    private fun showOfferwallLimitedDialog() {
        val dialog = AlertDialog.Builder(requireContext()).setTitle("Notice")
            .setMessage("Limited by third-party platform,App will disconnect VPN connection to open Offerwall.")
            .setPositiveButton("Got it") { dialog, _ ->
                vpnConnector.disconnectQuietly(object : ConnectionListener {
                    override fun onConnected() {

                    }

                    // Runs when the quiet disconnect finishes. Going back through showOfferwall is
                    // what actually opens the offerwall.
                    override fun onDisconnected() {
                        dialog.dismiss()
                        this@HomeFragment.showOfferwall()
                    }
                })
            }.setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }.create()

        // Back presses and outside touches are ignored, so the dialog closes only through one of
        // its two buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.show()
    }

    /**
     * Maps a VPN state to the button image, text color and status text. Only DISABLED and
     * CONNECTED touch the background: DISABLED clears it and CONNECTED loads the connected
     * animation. CONNECTING and DISCONNECTING leave whatever image is there. Null and any other
     * state change nothing.
     */
    private fun updateUiWhenConnectionStateChange(state: State?) {
        when (state) {
            State.DISABLED -> {
                disconnectedAnim()
                val textColor = getColor(resources, R.color.deep_orange_a200, null)
                binding.connect.setImageResource(R.drawable.home_btn_no)
                binding.status.setTextColor(textColor)
                binding.status.text = "Disconnected"
            }

            State.CONNECTING -> {
                val textColor = getColor(resources, R.color.green_a700, null)
                binding.connect.setImageResource(R.drawable.home_btn_se)
                binding.status.setTextColor(textColor)
                binding.status.text = "Connecting..."
            }

            State.CONNECTED -> {
                connectedAnim()
                val textColor = getColor(resources, R.color.deep_purple_a200_alpha_100, null)
                binding.connect.setImageResource(R.drawable.home_btn_se)
                binding.status.setTextColor(textColor)
                binding.status.text = "Connected"

            }

            State.DISCONNECTING -> {
                val textColor = getColor(resources, R.color.deep_orange_a200, null)
                binding.connect.setImageResource(R.drawable.home_btn_se)
                binding.status.setTextColor(textColor)
                binding.status.text = "Disconnecting..."
            }

            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes this fragment the receiver of onConnected and onDisconnected. It is set again each
        // time a view is created.
        vpnConnector.setConnectionListener(this@HomeFragment)
        Log.d("HomeFragment", "onViewCreated: ")
        // A null location shows the prompt text and leaves the previous icon in place. Otherwise
        // both the icon and the name are updated.
        viewModel.selectedLocation.observe(viewLifecycleOwner) {
            if (it == null) {
                binding.nodeName.text = "Select node"
            } else {
                binding.nodeIcon.loadIcon(it.locationIcon)
                binding.nodeName.text = it.locationName
            }
        }

        // LiveData delivers its latest value to a new observer, so a recreated view shows the
        // current connection state at once.
        vpnConnector.state.observe(viewLifecycleOwner) { state ->

            updateUiWhenConnectionStateChange(state)


        }

        // checkState carries the result of the node check started by a connect tap.
        viewModel.checkState.observe(viewLifecycleOwner) {
            updateUiWhenCheckStatusChange(it)
        }

        // An error other than NO_ERROR shows a toast, disconnects quietly and resets the retry
        // timer. If the VPN is already disconnected, the early return skips the toast and the log
        // line below. This includes the last error replayed to a freshly created view.
        vpnConnector.errorState.observe(viewLifecycleOwner) { errorState ->
            if (errorState != ErrorState.NO_ERROR) {
                if (vpnConnector.isDisConnected()) return@observe

                Toast.makeText(requireContext(), "Connection failed", Toast.LENGTH_SHORT).show()
                vpnConnector.disconnectQuietly()
                vpnConnector.resetRetryTimer()

            }

            Log.d("HomeFragment", "errorState = ${errorState}")
        }


        // Opens a rewarded video over the activity, after the account check.
        binding.watchVideo.throttleClick {
            if (!checkAccountIsExist()) return@throttleClick
            viewModel.showRewardedVideo(true, requireActivity())
        }


        // The offerwall button and the free-time button below lead to the same showOfferwall path.
        binding.offerwall.throttleClick {
            if (!checkAccountIsExist()) return@throttleClick
            showOfferwall()
        }



        binding.premium.throttleClick {
            if (!checkAccountIsExist()) return@throttleClick
            navigateTo(R.id.action_homeFragment_to_storeFragment)
        }

        binding.node.throttleClick {
            if (!checkAccountIsExist()) return@throttleClick
            navigateTo(R.id.action_homeFragment_to_selectNodeFragment)
        }

        binding.freeTime.throttleClick {
            if (!checkAccountIsExist()) return@throttleClick
            showOfferwall()
        }


        binding.timeLeft.throttleClick {
            if (!checkAccountIsExist()) return@throttleClick
            navigateTo(R.id.action_homeFragment_to_timeLeftFragment)
        }

        // Acts as a toggle. When connected, it disconnects through the activity. Otherwise it
        // shows the connecting look before any check runs, and the real connect starts only when
        // checkState reports OK.
        binding.connect.throttleClick {
            if (!checkAccountIsExist()) return@throttleClick
            if (vpnConnector.isConnected()) {
                Log.d("HomeFragment", "isConnected: try disconnect")
                vpnConnector.disconnect(requireActivity())
            } else {
                connectingAnim()
                updateUiWhenConnectionStateChange(State.CONNECTING)
                viewModel.checkNode(requireContext())
            }
        }

        binding.personal.throttleClick {
            if (!checkAccountIsExist()) return@throttleClick
            navigateTo(R.id.action_homeFragment_to_nav_personal)
        }


        // Both ad helpers are initialized on every view creation, with the activity and the
        // context respectively.
        interstitialHelper.init(requireActivity())
        rewardedVideoHelper.context = requireContext()

        // Custom data is attached only for a signed-in user. For example, a user named "ann" sends
        // user_id=ann and user_custom_data=ann.
        val username = rewardedVideoHelper.repository.user.value?.username

        if (username != null) {
            val customData = mapOf(
                "user_id" to username, "user_custom_data" to
                        username
            )

            // The local extra is set before the init call below, for the same placement id.
            ATRewardVideoAutoAd.setLocalExtra("YOUR_REWARDED_PLACEMENT_ID", customData)

        }

        rewardedVideoHelper.init(arrayOf("YOUR_REWARDED_PLACEMENT_ID"))


        // 初始化 Banner 组件
        val imageList = listOf(
            R.drawable.img_earn_time, R.drawable.img_store, R.drawable.img_watch_video
        )

        // Banner pages are drawable ids. The click handler switches on that same id, so the list
        // and the when branches must stay in step.
        binding.banner

            .setAdapter(object : BannerImageAdapter<Int>(imageList) {
                override fun onBindView(
                    holder: BannerImageHolder, data: Int, position: Int, size: Int
                ) {
                    // Each page keeps the account gate before it acts. An id with no matching
                    // branch does nothing when clicked.
                    holder.imageView.setOnClickListener {
                        when (data) {
                            R.drawable.img_earn_time -> {
                                if (!checkAccountIsExist()) return@setOnClickListener
                                showOfferwall()
                            }

                            R.drawable.img_store -> {
                                if (!checkAccountIsExist()) return@setOnClickListener
                                navigateTo(R.id.action_homeFragment_to_storeFragment)
                            }

                            R.drawable.img_watch_video -> {
                                if (!checkAccountIsExist()) return@setOnClickListener
                                viewModel.showRewardedVideo(true, requireActivity())
                            }
                        }
                    }
                    // FIT_XY stretches the image to the holder's bounds before the rounded-corner
                    // load below.
                    holder.imageView?.scaleType = ImageView.ScaleType.FIT_XY

                    // Pages load through the image library with rounded corners of 15, converted
                    // by SizeUtils.dp2px.
                    Glide.with(holder.itemView).load(data)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(15f))))
                        .into(holder.imageView)
                }
            })
            .addBannerLifecycleObserver(viewLifecycleOwner).indicator =
            CircleIndicator(requireContext())

    }

    /**
     * Every result except OK first resets the UI to disconnected, which undoes the connecting look
     * set by the connect tap. OK leaves it in place and lets VpnConnector.state drive later
     * updates. A null result is also reset and then falls to else. For example, CONNECTION_LIMIT
     * resets the UI and then shows the devices dialog.
     */
    private fun updateUiWhenCheckStatusChange(it: CheckState?) {

        if (it != CheckState.OK) {
            disconnectedAnim()
            updateUiWhenConnectionStateChange(State.DISABLED)
        }


        when (it) {
            CheckState.OK -> {
                vpnConnector.connect(requireActivity())
            }

            // The positive button goes to the store. The negative button is the one that plays a
            // rewarded video.
            CheckState.ACCOUNT_EXPIRED -> {
                showConfirmDialog(
                    host = this,
                    title = "Your free VPN account has expired",
                    message = "You can upgrade VIP or watch the video to get more service time",
                    drawable = R.drawable.upgrade_vip_pop_img,
                    posText = "Go Subscribe",
                    negText = "Watch a Video\n(+ 10 mins)",
                    onCancel = { viewModel.showRewardedVideo(true, requireActivity()) },
                    onConfirm = {
                        navigateTo(R.id.action_homeFragment_to_storeFragment)
                    }
                )
            }

            // Only the positive button does anything here, and it opens the store.
            CheckState.REQUIRE_HIGH_LEVEL -> {
                showConfirmDialog(
                    host = this,
                    title = "Required High Level",
                    message = "You need a higher subscription level to connect to this node",
                    drawable = R.drawable.upgrade_vip_pop_img,
                    posText = "Go Subscribe",
                    negText = "Cancel",
                    onCancel = { },
                    onConfirm = { navigateTo(R.id.action_homeFragment_to_storeFragment) }
                )

            }

            // Confirming asks the view model to disconnect a server node, not the local tunnel.
            CheckState.CONNECTION_LIMIT -> {

                showConfirmDialog(
                    host = this,
                    title = "Devices limit reached",
                    message = "You can manage your devices or upgrade members to increase the number of devices",
                    drawable = R.drawable.device_pop_img,
                    posText = "Disconnect",
                    negText = "Cancel",
                    onCancel = { },
                    onConfirm = { viewModel.disconnectServerNode() }

                )

            }

            // With no node chosen, the user is sent to node selection instead of seeing a dialog.
            CheckState.NO_LOCATION -> navigateTo(R.id.action_homeFragment_to_selectNodeFragment)

            CheckState.UNKNOWN -> showConfirmDialog(
                host = this,
                title = "Connect Error",
                message = "Connection error for unknown reason, please check your network",
                drawable = R.drawable.device_pop_img,
                posText = "Ok",
                negText = "Cancel",
                onCancel = { },
                onConfirm = { },
            )

            // Goes to sign-in, the same destination checkAccountIsExist uses.
            CheckState.NO_ACCOUNT -> navigateTo(R.id.action_homeFragment_to_signInFragment)

            else -> {}
        }

    }
}
