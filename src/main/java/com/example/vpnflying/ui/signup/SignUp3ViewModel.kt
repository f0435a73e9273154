/*
 * Passes a sign-up request from the screen to the repository inside viewModelScope, so the work is
 * cancelled when this view model is cleared. The caller receives the result only through the
 * ResultCallback it supplied.
 */
package com.example.vpnflying.ui.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.ResultCallback
import app.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SignUp3ViewModel @Inject constructor(private val repository: Repository) : ViewModel() {

    fun signUp(email: String, password: String, actionCallback: ResultCallback) {
        viewModelScope.launch {
            repository.signUp(email, password, actionCallback)
        }
    }
}
