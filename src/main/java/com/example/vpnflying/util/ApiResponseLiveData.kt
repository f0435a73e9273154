/*
 * Turns one Retrofit call into a LiveData that holds its single outcome as an ApiResponse.
 * postValue lets the Retrofit callback run on any thread.
 */
package com.example.vpnflying.util

import androidx.lifecycle.LiveData
import app.api.ApiErrorResponse
import app.api.ApiResponse
import app.api.ApiSuccessResponse
import app.api.EmptyApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The LiveData made by LiveDataAdapter.adapt: the call is enqueued once, when first observed.
 */
class ApiResponseLiveData<R>(private val call: Call<R>) : LiveData<ApiResponse<R>>() {

    /**
     * Guards against enqueueing twice: if every observer leaves and one comes back, onActive runs
     * again, and a Retrofit Call may only be executed once.
     */
    private val started = AtomicBoolean(false)

    override fun onActive() {
        super.onActive()
        if (started.compareAndSet(false, true)) {
            call.enqueue(object : Callback<R> {
                override fun onResponse(call: Call<R>, response: Response<R>) {
                    val body = response.body()
                    // A non-2xx status becomes an error with the error body text, or the HTTP
                    // reason phrase when there is no error body.
                    if (!response.isSuccessful) {
                        postValue(ApiErrorResponse(response.errorBody()?.string() ?: response.message()))
                    } else if (body == null || response.code() == 204) {
                        postValue(EmptyApiResponse())
                    } else {
                        postValue(ApiSuccessResponse(body))
                    }
                }

                // Network or conversion failures have no response, so the throwable's message, or
                // a fixed text, becomes the error.
                override fun onFailure(call: Call<R>, throwable: Throwable) {
                    postValue(ApiErrorResponse(throwable.message ?: "unknown error"))
                }
            })
        }
    }
}
