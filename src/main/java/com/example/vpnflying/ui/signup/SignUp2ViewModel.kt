/*
 * Runs the second sign-up step: a 30-second countdown shown as whole seconds left, plus resending
 * and checking the registration code. The countdown starts when the view model is built and
 * restarts on each resend. Both network calls turn any exception into a null response and report
 * to the callback on the given dispatcher.
 */
package com.example.vpnflying.ui.signup

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.UserService
import app.flow.ResultCallback
import com.example.vpnflying.vo.RequestParams
import com.example.vpnflying.vo.ServerResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignUp2ViewModel(
    private val userApi: UserService,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _sencondLeft = MutableLiveData<Int>()
    /**
     * Counts down 30 seconds in one-second ticks; postValue lets observers receive each value on
     * the main thread.
     */
    private val timer = object : CountDownTimer(30000L, 1000L) {

        override fun onFinish() = _sencondLeft.postValue(0)

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, so 29,500 ms left shows as 29.
            _sencondLeft.postValue((millisUntilFinished / 1000L).toInt())
        }
    }

    val secondLeft: LiveData<Int> get() = _sencondLeft

    init {
        timer.start()
    }

    override fun onCleared() = timer.cancel()

    fun resend(email: String, actionCallback: ResultCallback) {
        // The countdown begins again from 30 seconds before the request is sent.
        timer.start()
        viewModelScope.launch {
            val response: ServerResponse? = try {
                userApi.sendRegistrationCode(RequestParams(email = email))
            } catch (e: Exception) {
                null
            }

            // A thrown exception or a false status both go to onFailed, using the server message
            // if there is one.
            if(response != null && response.status)
                withContext(mainDispatcher) { actionCallback.onSuccess() }
            else
                withContext(mainDispatcher) { actionCallback.onFailed(response?.message ?: "Unknown error") }
        }
    }

    fun stopTimer() {
        timer.cancel()
    }

    fun verifyBindCode(confirmationCode: String, email: String, actionCallback: ResultCallback) {
        viewModelScope.launch {
            val response: ServerResponse? = try {
                userApi.sendRegistrationVerification(RequestParams(email, confirmationCode))
            } catch (e: Exception) {
                null
            }

            if(response != null && response.status)
                withContext(mainDispatcher) { actionCallback.onSuccess() }
            else
                withContext(mainDispatcher) { actionCallback.onFailed(response?.message?: "Unknown error") }
        }
    }
}
