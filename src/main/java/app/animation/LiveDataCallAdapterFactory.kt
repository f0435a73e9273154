/*
 * Gives Retrofit an adapter for service methods that return LiveData<ApiResponse<T>>, passing T as
 * the body type to convert. Any other return type gets null, so Retrofit tries the next factory.
 */
package app.animation

import androidx.lifecycle.LiveData
import app.api.ApiResponse
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType != LiveData::class.java) {
            return null
        }
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        // LiveData<ApiResponse<User>> yields User, while LiveData<String> or a raw
        // LiveData<ApiResponse> throws IllegalArgumentException.
        if (getRawType(observableType) != ApiResponse::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }
        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }
        val bodyType = getParameterUpperBound(0, observableType)
        return LiveDataAdapter<Any>(bodyType)
    }
}
