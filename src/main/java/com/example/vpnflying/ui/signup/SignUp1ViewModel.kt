/*
 * Sends the registration request in viewModelScope and turns a thrown exception into a null
 * response. It then calls the callback on mainDispatcher, so the request itself runs on
 * viewModelScope's dispatcher and only the callback moves.
 */
package com.example.vpnflying.ui.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.UserService
import app.flow.ResultCallback
import com.example.vpnflying.vo.RequestParams
import com.example.vpnflying.vo.ServerResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignUp1ViewModel(
    private val userApi: UserService,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Sends the registration code to email. A thrown request and a response with status false both
     * reach onFailed; callbacks run on mainDispatcher.
     */
    fun sendRegistrationCode(email: String, actionCallback: ResultCallback) {
        viewModelScope.launch {
            // Any Exception becomes null, so a network error and a parse error both go down the
            // failure path.
            val response: ServerResponse? = try {
                userApi.sendRegistrationCode(RequestParams(email = email))
            } catch (e: Exception) {
                null
            }

            // For example, status false with message "taken" calls onFailed("taken"), while a
            // thrown request calls onFailed("Unknown error").
            if (response != null && response.status)
                withContext(mainDispatcher) { actionCallback.onSuccess() }
            else
                withContext(mainDispatcher) { actionCallback.onFailed(response?.message ?: "Unknown error") }
        }
    }
}
