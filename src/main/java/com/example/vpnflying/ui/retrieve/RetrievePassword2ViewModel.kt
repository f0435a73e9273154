/*
 * View model for the second password-retrieval step: it exposes a 30-second countdown as LiveData
 * and sends code requests through userApi. The timer starts when the view model is created and
 * restarts on each resend. resend and verifyBindCode each launch in viewModelScope and treat a
 * thrown exception the same as an unsuccessful response. Both switch to mainDispatcher before
 * calling the callback.
 */
package com.example.vpnflying.ui.retrieve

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

class RetrievePassword2ViewModel(
    private val userApi: UserService,
    private val mainDispatcher: CoroutineDispatcher
): ViewModel() {

    /**
     * Written only through postValue from the timer callbacks, while the UI observes the read-only
     * secondLeft.
     */
    private val _sencondLeft = MutableLiveData<Int>()
    val secondLeft: LiveData<Int>
        get() = _sencondLeft

    /**
     * Counts down 30 s in 1 s ticks, so the UI sees roughly 29..1 (e.g. 29500 ms left gives 29);
     * onFinish posts the final 0.
     */
    private val timer = object: CountDownTimer(30000, 1000) {

        override fun onTick(millisUntilFinished: Long) {

            val sencondLeft = (millisUntilFinished / 1000).toInt()

            _sencondLeft.postValue(sencondLeft)
        }

        override fun onFinish() {
            _sencondLeft.postValue(0)
        }

    }

    init {
        timer.start()
    }

    fun resend(email: String, actionCallback: ResultCallback){

        // The countdown is restarted from 30 s before the request is sent, so the wait applies
        // whether or not the resend succeeds.
        timer.start()

        viewModelScope.launch {
            // This stays null when the call throws, which leads to the failure branch with
            // "Unknown error".
            var response: ServerResponse? = null
            try {
                response = userApi.retrievePasswordCode(
                    RequestParams(
                        email
                    )
                )
            }catch (e: Exception){
                // a failed request is reported as a failure below
            }

            // Success needs both a response and status true; a response with status false reports
            // its own message.
            if(response != null && response.status){
                withContext(mainDispatcher) {
                    actionCallback.onSuccess()
                }
            }else{
                withContext(mainDispatcher) {
                    actionCallback.onFailed(response?.message ?: "Unknown error")
                }
            }

        }
    }

    /**
     * Stops further ticks; the timer is also cancelled when the view model is cleared.
     */
    fun stopTimer(){
        timer.cancel()
    }

    /**
     * Cancelling here stops ticks from being posted after the view model is cleared.
     */
    override fun onCleared() = timer.cancel()

    fun verifyBindCode(confirmationCode: String, email: String, actionCallback: ResultCallback) {

        viewModelScope.launch {
            var response: ServerResponse? = null
            try {
                // The email and code are passed to RequestParams in that order; the timer is not
                // touched here.
                response = userApi.verifyPasswordCode(
                    RequestParams(
                        email,
                        confirmationCode
                    )
                )
            }catch (e: Exception){
                // a failed request is reported as a failure below
            }

            if(response != null && response.status){
                withContext(mainDispatcher) {
                    actionCallback.onSuccess()
                }
            }else{
                withContext(mainDispatcher) {
                    actionCallback.onFailed(response?.message ?: "Unknown error")
                }
            }

        }
    }

}
