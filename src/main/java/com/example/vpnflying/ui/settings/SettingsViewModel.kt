/*
 * Launches the repository's account deletion in viewModelScope, so it is cancelled if this view
 * model is cleared; the outcome is reported only through the supplied callback.
 */
package com.example.vpnflying.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.ResultCallback
import app.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {
    fun deleteAccount(actionCallback: ResultCallback) {
        viewModelScope.launch {
            repository.deleteAccount(actionCallback)
        }
    }
}
