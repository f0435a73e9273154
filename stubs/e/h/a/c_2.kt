// Stand-in for AgentWeb (com.just.agentweb, not served): a WebView, with an optional progress line, in a given parent.
package e.h.a

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

/** AgentWeb; the second constructor argument is unused. */
class c_2(private val builder: b_2, unused: Any?) {

    /** The url loader, made by ready(). */
    @JvmField
    var o: y0? = null

    /** The progress indicator, made by ready() when the builder enables it. */
    @JvmField
    var g: IndicatorHandler? = null

    /** Creates the web view in the builder's parent with the builder's layout params. */
    fun ready() {
        val activity = builder.activity
        val webView = WebView(activity)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        val frame = FrameLayout(activity)
        frame.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (builder.c) {
            val indicator = WebIndicator(activity)
            val height = (3 * activity.resources.displayMetrics.density).toInt()
            frame.addView(indicator, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP))
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    indicator.progress = newProgress
                    if (newProgress >= 100) {
                        indicator.visibility = View.GONE
                    }
                }
            }
            g = IndicatorHandler(indicator)
        }
        builder.b!!.addView(frame, builder.d)
        o = y0(webView, HttpHeaders())
    }

    /** AgentBuilder: b = the parent, c = whether to show the progress indicator, d = layout params, f = tag (0 = activity). */
    class b_2(val activity: Activity) {
        @JvmField
        var b: ViewGroup? = null
        @JvmField
        var c: Boolean = false
        @JvmField
        var d: ViewGroup.LayoutParams? = null
        @JvmField
        var f: Int = 0
    }

    /** PreAgentWeb: a() readies the wrapped AgentWeb a_4 once, and b tells whether it has. */
    class c_3(@JvmField val a_4: c_2) {
        @JvmField
        var b: Boolean = false

        fun a(): c_3 {
            if (!b) {
                a_4.ready()
                b = true
            }
            return this
        }
    }
}
