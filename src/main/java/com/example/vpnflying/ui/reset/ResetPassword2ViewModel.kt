/*
 * Runs the password reset in the view model's coroutine scope and hands the fragment's callback
 * straight to the repository, which reports the outcome. The scope is cancelled when the view
 * model is cleared.
 */
package com.example.vpnflying.ui.reset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.ResultCallback
import app.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ResetPassword2ViewModel @Inject constructor(private val repository: Repository) :
    ViewModel() {

    fun resetPassword(email: String, password: String, actionCallback: ResultCallback) {
        viewModelScope.launch {
            repository.resetPassword(email, password, actionCallback)
        }
    }
}
