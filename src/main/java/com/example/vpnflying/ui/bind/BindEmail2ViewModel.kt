/*
 * Runs an email-binding step: a 30-second countdown exposed as whole seconds through secondLeft,
 * and calls that send and verify a binding code. The countdown starts on construction, restarts on
 * each resend and stops through stopTimer or onCleared. Both requests run in viewModelScope and
 * report through ResultCallback on mainDispatcher.
 */
package com.example.vpnflying.ui.bind

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.UserService
import app.flow.ResultCallback
import com.example.vpnflying.vo.RequestParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BindEmail2ViewModel(private val userApi: UserService,
                          private val mainDispatcher: CoroutineDispatcher) : ViewModel() {

    private val _sencondLeft = MutableLiveData<Int>()
    val secondLeft: LiveData<Int> get() { return _sencondLeft }

    /**
     * Ticks once a second for 30 seconds, and onFinish posts 0, so the countdown's final value is
     * 0.
     */
    private val timer = object : CountDownTimer(30 * 1000, 1000) {
        override fun onFinish() {
            _sencondLeft.postValue(0)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 29,400 ms left shows as 29.
            val timeLeft = (millisUntilFinished / 1000).toInt()
            _sencondLeft.postValue(timeLeft)
        }
    }

    init {
        timer.start()
    }

    override fun onCleared() = timer.cancel()

    fun resend(email: String, callback: ResultCallback) {
        timer.start()

        viewModelScope.launch {
            val response = try{
                val params = RequestParams(email)
                userApi.sendBindEmailCode(params)
            } catch (e: Exception) {
                null
            }

            // A null response or a false status both count as failure, and the failure uses the
            // server message when present, else "Unknown error".
            if (response?.status == true) {
                withContext(mainDispatcher) {
                    callback.onSuccess()
                }
            } else {
                withContext(mainDispatcher) {
                    callback.onFailed(response?.message ?: "Unknown error")
                }
            }
        }
    }

    fun stopTimer() {
        timer.cancel()
    }

    fun verifyBindCode(confirmationCode: String,
                       email: String,
                       callback: ResultCallback) {
        viewModelScope.launch {
            val response = try {
                val params = RequestParams(email, confirmationCode)
                userApi.verifyBindEmailCode(params)
            } catch (e: Exception) {
                null
            }

            // Uses the same success and failure rule as resend.
            if (response?.status == true) {
                withContext(mainDispatcher) {
                    callback.onSuccess()
                }
            } else {
                withContext(mainDispatcher) {
                    callback.onFailed(response?.message ?: "Unknown error")
                }
            }
        }
    }
}
