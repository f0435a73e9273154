/*
 * Exposes the current user's expiry time and readable remaining data as text derived from the
 * repository's user LiveData, where both become null when there is no user. It reloads that user
 * on the repository's IO dispatcher from the view model scope.
 */
package com.example.vpnflying.ui.time

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.repository.Repository
import app.repository.refreshUserInfoCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeLeftViewModel(
    private val repository: Repository
) : ViewModel() {
    // nullable string
    val expireDate: LiveData<String?> = repository.currentUser.map { it?.localeTime }
    val remainFlow: LiveData<String?> = repository.currentUser.map { it?.readableRemainData }
    /**
     * The optional callback is handed to the repository refresh unchanged, and the fragment calls
     * this without one.
     */
    fun refresh(callback: ((Boolean) -> Unit)? = null) {
        viewModelScope.launch {
            withContext(repository.ioDispatcher) { repository.refreshUserInfoCoroutine(callback) }
        }
    }
}
