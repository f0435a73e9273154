// Stand-in for the Kochava network result (readable names): [success] and the response.
package app.network

import app.json.JsonValue

class NetworkResult(@JvmField val success: Boolean, private val response: JsonValue?) {
    fun getResponse(): JsonValue? = response
}
