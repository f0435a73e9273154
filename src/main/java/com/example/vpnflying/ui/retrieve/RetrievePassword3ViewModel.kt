/*
 * Forwards a password reset for an email to the repository in viewModelScope, so the coroutine is
 * cancelled when this view model is cleared; the outcome comes back only through the given
 * callback.
 */
package com.example.vpnflying.ui.retrieve

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.ResultCallback
import app.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RetrievePassword3ViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {
    fun retreivePassword(email: String, password: String, actionCallback: ResultCallback) {
        viewModelScope.launch {
            repository.retrievePassword(email, password, actionCallback)
        }
    }
}
