/*
 * Asks the user service to send a bind-email code and reports the outcome to a callback on the
 * main dispatcher. The request runs in the view model's scope, so it is cancelled when the view
 * model is cleared.
 */
package com.example.vpnflying.ui.bind

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.UserService
import app.flow.ResultCallback
import com.example.vpnflying.vo.RequestParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BindEmail1ViewModel(
    private val userApi: UserService,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    fun sendEmailBindCode(email: String, callback: ResultCallback) {
        viewModelScope.launch {
            val result = try {
                userApi.sendBindEmailCode(RequestParams(email))
            } catch (e: Exception) {
                // A thrown exception becomes null, so it takes the same failure path as a response
                // whose status is false.
                null
            }

            if (result != null && result.status) {
                withContext(mainDispatcher) {
                    callback.onSuccess()
                }
            } else {
                withContext(mainDispatcher) {
                    // With a null result, from an exception, the callback gets "Unknown error"
                    // instead of a server message.
                    callback.onFailed(result?.message ?: "Unknown error")
                }
            }
        }
    }
}
