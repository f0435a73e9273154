/*
 * Forwards an email-binding request to Repository inside viewModelScope, so the work is tied to
 * this ViewModel's lifetime. The outcome reaches the caller only through the ResultCallback.
 */
package com.example.vpnflying.ui.bind

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.ResultCallback
import app.repository.Repository
import kotlinx.coroutines.launch

class BindEmail3ViewModel(private val repository: Repository) : ViewModel() {

    fun bindEmail(email: String, password: String, actionCallback: ResultCallback) {
        viewModelScope.launch {
            repository.bindEmail(email, password, actionCallback)
        }
    }
}
