/*
 * Sends the password-retrieval code request for one email address and turns the outcome into
 * exactly one ResultCallback call. That call is made through withContext on the injected
 * dispatcher.
 */
package com.example.vpnflying.ui.retrieve

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.UserService
import app.flow.ResultCallback
import com.example.vpnflying.vo.RequestParams
import com.example.vpnflying.vo.ServerResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class RetrievePassword1ViewModel @Inject constructor(
    private val userApi: UserService,
    private val mainDispatcher: CoroutineDispatcher
): ViewModel() {

    fun sendRetrievePasswordEmailSecurityCode(email: String,
                                              actionCallback: ResultCallback) {
        viewModelScope.launch {
            val request = RequestParams(email)
            // Any exception from the service becomes a null response, so network and parsing
            // errors take the same failure path as a rejected request.
            val response: ServerResponse? = try {
                userApi.retrievePasswordCode(request)
            } catch (e: Exception) {
                null
            }
            if (response == null || response.status == false) {
                // Examples: a null response, or a status-false response without a message, gives
                // "Unknown error"; status false with message M gives M.
                val errorMessage = response?.message ?: "Unknown error"
                withContext(mainDispatcher) {
                    actionCallback.onFailed(errorMessage)
                }
            } else {
                withContext(mainDispatcher) {
                    actionCallback.onSuccess()
                }
            }
        }
    }
}
