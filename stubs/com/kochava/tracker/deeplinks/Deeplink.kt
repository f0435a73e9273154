// Stand-in for the Kochava deeplink result: the deeplink data and the path it was asked for; [a] = none.
package com.kochava.tracker.deeplinks

import app.json.JsonObjectView
import app.json.SynchronizedJsonObject
import tracker.deeplink.DeeplinkResult

class Deeplink(val raw: JsonObjectView, val destination: String) : DeeplinkResult {
    companion object {
        @JvmStatic fun a() = Deeplink(SynchronizedJsonObject.empty(), "")
    }
}
