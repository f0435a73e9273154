/*
 * Shows the proxy nodes the user can pick from. The list comes from NodeSelectionViewModel's
 * LiveData and is drawn by an injected NodeAdapter, which reports clicks back through
 * onVpnNodeClicked. A usable Location first drops any live connection, then is saved as the
 * selection and sends the user home. An unusable Location offers an upgrade dialog that leads to
 * the store, and a Node click toggles its expansion in the adapter.
 */
package com.example.vpnflying.ui.node

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.animation.showConfirmDialog
import app.flow.node.ProxyNode
import app.flow.retrieve.navigateTo
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.FragmentNodeSelectionBinding
import com.example.vpnflying.ui.BaseFragment
import com.example.vpnflying.util.VpnConnector
import com.example.vpnflying.vo.Location
import com.example.vpnflying.vo.Node
import com.expsolu.vpnflying.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NodeSelectionFragment : BaseFragment<FragmentNodeSelectionBinding>(),
    NodeAdapter.OnVpnNodeClickListener {

    @Inject
    lateinit var vpnConnector: VpnConnector

    @Inject
    lateinit var nodeAdapter: NodeAdapter

    private val viewModel: NodeSelectionViewModel by viewModels()

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentNodeSelectionBinding.inflate(inflater, container, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A refresh starts each time the view is created, including on return from the back stack,
        // so the list is reloaded whenever the view is rebuilt.
        viewModel.refresh()
        Log.d("vpn-flying", "刷新节点数据")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener is set before the adapter is attached, so clicks from the first bound
        // rows already reach this fragment.
        nodeAdapter.setVpnNodeClickListener(this)
        binding.nodeList.adapter = nodeAdapter

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so it
        // never touches a stale binding.
        viewModel.vpnNodeList.observe(viewLifecycleOwner) {
            Log.d("vpn-flying", "it = $it")
            // The loading view is hidden only once a non-empty list arrives. A null or empty list
            // leaves it showing, but is still passed to submitList.
            if (!it.isNullOrEmpty()) {
                binding.loadingView.visibility = View.GONE
            }
            nodeAdapter.submitList(it)
        }

        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
    }

    override fun onVpnNodeClicked(vpnNode: ProxyNode, position: Int) {
        // isUsable is a nullable Boolean. A null value counts as locked and falls through to the
        // upgrade dialog.
        if (vpnNode is Location && vpnNode.isUsable == true) {
            if (vpnConnector.isConnected()) {
                vpnConnector.disconnectQuietly()
            }
            // Saving runs in a coroutine, and navigation does not wait for it to finish.
            viewModel.saveSelectedLocation(vpnNode)
            navigateTo(R.id.action_selectNodeFragment_to_homeFragment)
        } else if (vpnNode is Location) {
            // Locked node: offer the VIP upgrade, which leads to the store
            showConfirmDialog(
                "This node requires a higher user level",
                "You can upgrade VIP to continue",
                R.drawable.upgrade_vip_pop_img,
                "Upgrade VIP",
                "Cancel",
                {}
            ) {
                navigateTo(R.id.action_selectNodeFragment_to_storeFragment)
            }
        }

        // This check is separate from the Location branches and runs for every Node click.
        if (vpnNode is Node) {
            nodeAdapter.collapseOrExpand(vpnNode)
        }
    }
}
