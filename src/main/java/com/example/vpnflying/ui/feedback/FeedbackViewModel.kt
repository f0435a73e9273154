/*
 * Sends feedback text for the logged-in user through the user service and reports the outcome to a
 * caller-supplied callback, switching to the main dispatcher before each callback call.
 */
package com.example.vpnflying.ui.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.UserService
import app.flow.ResultCallback
import app.repository.Repository
import com.example.vpnflying.vo.RequestParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackViewModel(
    private val userApi: UserService,
    private val repository: Repository,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    fun feedback(content: String, contact: String, actionCallback: ResultCallback) {
        // With no current user the method returns before launching, so the callback is never
        // invoked.
        val currentUser = repository.currentUser.value ?: return
        viewModelScope.launch {

            val requestParams = RequestParams(
                token = currentUser.token,
                username = currentUser.username,
                content = content
            )

            if (contact.isNotBlank()) {
                // Use user's contact email
                requestParams.email = contact
            }

            // Any exception from the request becomes null, so a network failure takes the same
            // failure branch as a response whose status is false.
            val response = try {
                userApi.sendFeedback(requestParams)
            } catch (e: Exception) {
                null
            }

            if (response != null && response.status) {
                withContext(mainDispatcher) {
                    actionCallback.onSuccess()
                }
            } else {
                withContext(mainDispatcher) {
                    // When the request threw, or the response carries no message, the callback
                    // receives "Unknown error".
                    actionCallback.onFailed(response?.message ?: "Unknown error")
                }
            }
        }
    }
}
