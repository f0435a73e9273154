/*
 * Acts as the start screen that only decides where to go. Its view is what y.multiState builds
 * from the inflated layout, and it is put in the loading state at once. When the view model
 * reports whether this is the first launch, navigate clears the loading state and moves to the
 * promotion or the splash destination.
 */
package com.example.vpnflying.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.animation.applyAxisZTransitions
import app.flow.retrieve.hideLoading
import app.flow.retrieve.navigateTo
import app.flow.retrieve.showLoading
import com.example.vpnflying.databinding.FragmentMainBinding
import com.expsolu.vpnflying.android.R
import dagger.hilt.android.AndroidEntryPoint
import e.e.c.b.y
import e.o.a.d_2

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {

    private val viewModel: MainViewModel by viewModels()

    private lateinit var multiStateContainer: d_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyAxisZTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMainBinding.inflate(inflater, container, false)
        val root = binding.root
        multiStateContainer = y.multiState(root)
        multiStateContainer.showLoading()
        // Navigation waits for the first-launch result, and the loading state stays visible until
        // navigate hides it; only the view that is showing gets the result.
        viewModel.isFirstLaunch.observe(viewLifecycleOwner) {
            Log.i("vpn-flying", "检查应用是不是第一次启动 $it")
            navigate(it)
        }
        // The container is returned instead of binding.root, so it is the view this fragment
        // shows.
        return multiStateContainer
    }

    /**
     * With promotionEnabled left at its default of true, only isFirstLaunch decides: true goes to
     * the promotion page and false to the splash page; passing promotionEnabled = false always
     * picks the splash page.
     */
    private fun navigate(isFirstLaunch : Boolean, promotionEnabled : Boolean = true){
        multiStateContainer.hideLoading()
        navigateTo(if (isFirstLaunch && promotionEnabled) {
            Log.i("vpn-flying", "跳转到促销页面")
            R.id.action_mainFragment_to_promotionFragment
        } else {
            Log.i("vpn-flying", "跳转到开屏页面")
            R.id.action_mainFragment_to_splashFragment
        })
    }
}
