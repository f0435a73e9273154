/*
 * Shows a two-level RecyclerView list in which category rows (Node) are followed, when expanded,
 * by their Location rows, all held in one flat ListAdapter list of ProxyNode. getItemViewType
 * picks a holder type from each item's runtime class, and onBindViewHolder binds the holder and
 * then gives it the stored listener. collapseOrExpand copies the current list, removes or inserts
 * a node's locations right after that node, submits the copy and flips the node's collapse flag.
 * Each Location bind launches a latency measurement on ioDispatcher within the adapter's scope,
 * then writes the result back on mainDispatcher.
 */
package com.example.vpnflying.ui.node

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.animation.SpeedTestErrorHandler
import app.animation.SpeedTestResultCallback
import app.flow.node.ProxyNode
import app.flow.retrieve.loadImage
import app.flow.retrieve.throttleClick
import app.speedtest.SpeedTest
import app.speedtest.SpeedTestBuilder
import com.example.vpnflying.databinding.ItemLocationBinding
import com.example.vpnflying.databinding.ItemNodeBinding
import com.example.vpnflying.vo.Location
import com.example.vpnflying.vo.Node
import com.expsolu.vpnflying.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.random.Random

/**
 * Measurement jobs are children of scope, so cancelling that scope also cancels any measurement
 * that is still pending.
 */
class NodeAdapter(
    private val ioDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher
) : ListAdapter<ProxyNode, RecyclerView.ViewHolder>(
    VpnNodeDiffCallback()
) {
    /**
     * getItemViewType returns -1 for any other ProxyNode subtype, and onCreateViewHolder inflates
     * a location row for that value as well.
     */
    companion object {
        private const val LOCATION = 1
        private const val NODE = 0
    }

    /**
     * The click reports the node and position from the last bind, and rotates the arrow itself,
     * because DiffUtil compares only categoryName and so does not rebind a node row when only its
     * collapse flag changes.
     */
    inner class NodeViewHolder(private val binding: ItemNodeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var node: Node? = null
        private var position: Int? = null
        var listener: OnVpnNodeClickListener? = null

        init {
            binding.root.throttleClick {
                Log.d("NodeAdapter", "onClick: ")
                // Both fields are set only by bind, so a click on a row that was never bound
                // reports nothing.
                if (node != null && position != null) {
                    listener?.onVpnNodeClicked(node!!, position!!)
                }
                if (binding.right.rotation == 90f) {
                    binding.right.rotation = 0f
                } else {
                    binding.right.rotation = 90f
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(node: Node, position: Int) {
            this.node = node
            this.position = position
            binding.nodeName.text = node.categoryName
            // A node with 3 locations reads "3 locations"; a null list reads "0 locations".
            binding.locationCount.text = (node.locations?.size ?: 0).toString() + " locations"
            binding.nodeIcon.loadImage(node.categoryIcon)
            // A collapsed node shows the arrow at 90 degrees and an expanded node at 0, which is
            // the same pairing the click toggle keeps.
            binding.right.rotation = if (node.collapse) 90f else 0f
        }
    }

    inner class LocationViewHolder(private val binding: ItemLocationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var location: Location? = null
        private var position: Int? = null
        private var ping: Job? = null
        var listener: OnVpnNodeClickListener? = null

        init {
            binding.root.throttleClick {
                if (location != null && position != null) {
                    listener?.onVpnNodeClicked(location!!, position!!)
                }
            }
        }

        fun bind(location: Location, position: Int) {
            // A holder recycled for another location drops the delay it showed, so that location
            // is measured.
            if (this.location?.dnsName != location.dnsName) binding.delay.text = ""
            this.location = location
            this.position = position
            binding.locationIcon.loadImage(location.locationIcon)
            binding.locationName.text = location.locationName
            // The icon is chosen here but set only after the measurement is launched.
            val selectionIcon = if (location.selected)
                R.drawable.route_selection_btn_s else R.drawable.route_selection_btn_n


            // Started on every bind in the adapter's scope; the previous bind's measurement is
            // cancelled, so a late result never writes into a holder that now shows another location.
            ping?.cancel()
            ping = scope.launch(ioDispatcher) {



                // 判断 dns name是否是空的
                if (location.dnsName.isNullOrBlank()) {
                    Log.d("NodeAdapter", "location.dnsName.isNullOrBlank()")
                    withContext(mainDispatcher){
                        binding.delay.text = "_ _"
                    }
                    return@launch
                }
                // 判断当前是否已经有值了
                val bindedDelayString = binding.delay.text.toString()
                // Non-blank text is left only when this holder already showed the same dnsName,
                // because the top of bind clears it otherwise. Such a rebind, for example after
                // selected changes, therefore reuses the old delay instead of measuring again.
                if(bindedDelayString.isNotBlank()){
                    Log.d("NodeAdapter", "bindedDelayString.isNotBlank()")
                    withContext(mainDispatcher){
                        binding.delay.text =bindedDelayString
                    }
                    return@launch
                }
                Log.d("NodeAdapter", "start ping")

                // The measurement runs on its own thread. The coroutine stays suspended until cont
                // is resumed, and both the result callback and the cancellation handler receive
                // cont along with the fallback value.
                val delay: Int? = suspendCancellableCoroutine<Int> { cont ->
                    Log.i("vpn-flying", "测速开始")
                    // fallback delay used when no address is available
                    val random = Random.Default.nextInt(100, 300)
                    val url = location.dnsName
                    if (url == null) {
                        Log.e("vpn-flying", "测速地址为空")
                        cont.resume(random)
                    }
                    cont.invokeOnCancellation(SpeedTestErrorHandler(cont, random))

                    val task = SpeedTestBuilder()
                    task.domainName = url
                    // max(10000, 1000) always evaluates to 10000.
                    task.config.soTimeout = max(10000, 1000)
                    task.maxRetry = 1
                    val callback = SpeedTestResultCallback(random, cont)
                    val speedTest = SpeedTest(task, callback)

                    // SpeedTest is run on a new plain thread, so the blocking network work never
                    // occupies the dispatcher's threads.
                    Thread(speedTest).start()
                }




                // For example, a delay of 123 becomes "123 ms".
                val string = when (delay) {
                    null -> {
                        "_ _"
                    }

                    else -> {
                        "$delay ms"
                    }
                }
                withContext(mainDispatcher){
                    // Only this path swaps the loading view for the delay text; the early returns
                    // above change only the text.
                    binding.loadingView.visibility = View.GONE
                    binding.delay.visibility = View.VISIBLE
                    binding.delay.text = string
                }

            }


            binding.selectionIcon.setImageResource(selectionIcon)
        }
    }

    interface OnVpnNodeClickListener {
        fun onVpnNodeClicked(item: ProxyNode, position: Int)
    }

    private var listener: OnVpnNodeClickListener? = null

    /**
     * removeAll drops every list element that equals any of the node's locations, duplicates
     * included. The flag is set at once, while submitList computes its diff asynchronously.
     */
    private fun collapse(node: Node) {
        val currentList2 = ArrayList(currentList)
        currentList2.removeAll(
            node.locations?.toList() ?: listOf()
        )
        submitList(currentList2)
        node.collapse = true
    }

    /**
     * If a node sits at index 2 and has 3 locations, they go to indices 3 to 5 and later rows move
     * down by 3. When locations is null the method returns early and leaves the flag unchanged. A
     * node missing from the list gives -1, so the insertion happens at index 0.
     */
    private fun expand(node: Node) {
        val nodeIndex = currentList.indexOf(node)
        val currentList2 = ArrayList(currentList)
        val locationsToInsert = node.locations?.toList() ?: return
        currentList2.addAll(nodeIndex + 1, locationsToInsert)
        submitList(currentList2)
        node.collapse = false
    }

    fun collapseOrExpand(node: Node) {
        // collapse being true means the locations are hidden at present, so that node expands.
        if (node.collapse) expand(node) else collapse(node)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is Node -> NODE
            is Location -> LOCATION
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vpnNode = getItem(position)
        if (holder is NodeViewHolder) {
            holder.bind(vpnNode as Node, position)
            // The listener is set after bind because bind never reads it, and the click handlers
            // read it only when a click happens.
            holder.listener = listener
        } else if (holder is LocationViewHolder) {
            holder.bind(vpnNode as Location, position)
            holder.listener = listener
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == NODE) {
            val binding = ItemNodeBinding.inflate(layoutInflater, parent, false)
            NodeViewHolder(binding)
        } else {
            val binding = ItemLocationBinding.inflate(layoutInflater, parent, false)
            LocationViewHolder(binding)
        }
    }

    class VpnNodeDiffCallback : DiffUtil.ItemCallback<ProxyNode>() {
        /**
         * Only these fields count as content. A Location whose selected flag changes is rebound,
         * which relaunches its measurement but keeps the displayed delay.
         */
        override fun areContentsTheSame(oldItem: ProxyNode, newItem: ProxyNode): Boolean {
            if (oldItem is Node && newItem is Node)
                return oldItem.categoryName == newItem.categoryName
            else if (oldItem is Location && newItem is Location) {
                return oldItem.locationName == newItem.locationName &&
                        oldItem.selected == newItem.selected
            }
            return false
        }

        override fun areItemsTheSame(oldItem: ProxyNode, newItem: ProxyNode): Boolean {
            // Identity relies on ProxyNode equality, which is also what collapse's removeAll and
            // expand's indexOf depend on.
            return oldItem == newItem
        }
    }

    /**
     * The new listener reaches a holder only on its next bind, so rows that are already bound keep
     * their previous listener.
     */
    fun setVpnNodeClickListener(listener: OnVpnNodeClickListener) {
        this.listener = listener
    }
}
