// Stand-in for AgentWeb's UrlLoaderImpl (com.just.agentweb, not served): loads urls into the web view.
package e.h.a

import android.webkit.WebView

class y0(private val webView: WebView, @JvmField val b: HttpHeaders) {

    /** loadUrl(url, headers): a null url loads nothing; the headers go along only when there are any. */
    fun a(url: String?, headers: Map<String, String>?) {
        if (url == null) {
            return
        }
        if (headers.isNullOrEmpty()) {
            webView.loadUrl(url)
        } else {
            webView.loadUrl(url, headers)
        }
    }
}
