/*
 * When u.isDebug() is false, the whole request body is read as UTF-8 text, passed through encode
 * and sent as an application/octet-stream body. Any exception in this step or further down the
 * chain becomes a made-up HTTP 200 whose body is a failed ServerResponse in JSON. Callers
 * therefore parse it like an ordinary server reply.
 */
package app.api.interceptor

import com.example.vpnflying.vo.ServerResponse
import com.google.gson.Gson
import app.flow.retrieve.encode
import e.a.a.a.u
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import java.nio.charset.Charset

/**
 * Replaces the request body with its encoded form unless u.isDebug() is true.
 */
class RequestEncodingInterceptor(private val gson: Gson) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {

            var request = chain.request()

            if (!u.isDebug()) {
                val newBody = request.body.let { body ->
                    val buffer = Buffer()
                    body?.writeTo(buffer)

                    val encoded = encode(buffer.readString(Charset.forName("utf-8")))

                    RequestBody.create(
                        "application/octet-stream".toMediaTypeOrNull(),
                        encoded
                    )
                }

                // The rebuilt request always uses POST with the new body, which matches the
                // service interfaces here because they declare only POST endpoints.
                request = request.newBuilder().method("POST", newBody).build()

            }

            chain.proceed(request)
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
