package app.api.interceptor

import com.example.vpnflying.vo.ServerResponse
import com.google.gson.Gson
import e.a.a.a.u
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Adds fixed headers to every request; the header set depends on u.isDebug().
 */
class HeaderInterceptor(private val gson: Gson) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        try {

            val originalRequest = chain.request()

            val newRequest = originalRequest.newBuilder().apply {
                // When u.isDebug() is true the body goes out as plain text, matching the encoding
                // interceptor skipping its encoding step.
                if (u.isDebug()) {
                    addHeader("X-DEV", "mov")
                    addHeader("X-DE", "1")
                    addHeader("Content-type", "text/plain")
                } else {
                    // Otherwise the body is declared binary, since RequestEncodingInterceptor
                    // replaces it with encoded bytes.
                    addHeader("Content-type", "application/octet-stream")
                }
                addHeader("X-SK", "1")
                addHeader("X-iOS-Version", "14.4")
                addHeader("X-App-Version", "1.9.3")
            }.build()

            return chain.proceed(newRequest)
        } catch (e: Exception) {
            val result = ServerResponse("Internal error.", false)
            val body = ResponseBody.create(null, gson.toJson(result))

            return Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .message(result.message!!)
                .body(body)
                .code(200)
                .build()
        }
    }

}
