// Stand-in for AgentWeb's HttpHeaders (com.just.agentweb, not served): extra request headers per origin.
package e.h.a

import androidx.collection.ArrayMap

class HttpHeaders {
    /** Origin (scheme://authority) to the headers sent with its urls. */
    @JvmField
    val a_4: MutableMap<String?, Map<String, String>> = ArrayMap()
}
