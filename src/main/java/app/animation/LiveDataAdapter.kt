package app.animation

import com.example.vpnflying.util.ApiResponseLiveData
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

/**
 * Exposes the body type Retrofit should convert and wraps each call in ApiResponseLiveData.
 */
class LiveDataAdapter<R : Any>(private val responseType: Type) : CallAdapter<R, Any> {

    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): Any {
        return ApiResponseLiveData(call)
    }
}
