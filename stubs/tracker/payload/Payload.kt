// Stand-in for the Kochava tracker payload kinds of the deeplink job: no endpoints are served here.
package tracker.payload

import android.net.Uri

enum class Permission {
    Smartlink, Click;

    fun getUri(): Uri = Uri.EMPTY
}

/** A payload request to queue or send. */
interface PayloadRequest
