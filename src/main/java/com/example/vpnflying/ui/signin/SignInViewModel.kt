/*
 * Launches sign-in in viewModelScope, so that coroutine is cancelled when the ViewModel is
 * cleared. The repository reports the outcome through the callback it is given.
 */
package com.example.vpnflying.ui.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.ResultCallback
import app.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SignInViewModel @Inject constructor(private val repository: Repository) : ViewModel() {

    fun signIn(email: String, password: String, actionCallback: ResultCallback) {
        viewModelScope.launch {
            repository.signIn(email, password, actionCallback)
        }
    }
}
