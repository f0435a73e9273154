/*
 * Exposes the repository's node list as LiveData and forwards refresh and selection saves to the
 * repository. Both run as coroutines in viewModelScope, so they are tied to the view model's
 * lifetime rather than the fragment's view.
 */
package com.example.vpnflying.ui.node

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.node.ProxyNode
import app.repository.Repository
import com.example.vpnflying.vo.Location
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class NodeSelectionViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    val vpnNodeList: LiveData<List<ProxyNode>>

    init {
        // repository.nodes is read once, when the view model is built.
        vpnNodeList = repository.nodes
    }

    /**
     * The optional callback is passed to the repository unchanged. The fragment calls this without
     * one, so it gets no success result.
     */
    fun refresh(callback: ((success: Boolean) -> Unit)? = null) {
        viewModelScope.launch {
            repository.refreshNodeList(callback)
        }
    }

    fun saveSelectedLocation(location: Location) {
        viewModelScope.launch {
            repository.updateSelectedLocation(location)
        }
    }
}
