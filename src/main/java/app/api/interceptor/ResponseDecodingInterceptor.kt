/*
 * The call proceeds first. Then, when u.isDebug() is false, every response byte is passed to
 * decode and the body is replaced with the result, or with an empty string if decode returns null.
 * Failures become a made-up HTTP 200 that carries a failed ServerResponse as JSON.
 */
package app.api.interceptor

import com.example.vpnflying.vo.ServerResponse
import com.google.gson.Gson
import app.flow.retrieve.decode
import e.a.a.a.u
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Decodes the raw response bytes unless u.isDebug() is true.
 */
class ResponseDecodingInterceptor(private val gson: Gson) : Interceptor  {
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val request = chain.request()

            var response = chain.proceed(request)

            if (!u.isDebug()) {
                // When there is no body this gives null, and that null still reaches decode
                // because let is called without a safe call.
                val newBody = response.body?.source()?.readByteArray().let {
                    decode(it) ?: ""
                }

                response = response.newBuilder().body(
                    ResponseBody.create(
                        request.body?.contentType(),
                        newBody
                    )
                ).build()
            }

            response
        } catch (e: Exception) {
            val result = ServerResponse("Internal error.", false)
            val body = ResponseBody.create(null, gson.toJson(result))

            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .message(result.message!!)
                .body(body)
                .code(200)
                .build()
        }
    }
}
