// Stand-in for the Kochava tracker install attribution: none is fetched here.
package tracker.attribution.install

import app.json.JsonObjectView
import app.json.SynchronizedJsonObject

class InstallAttribution {
    fun isFetched(): Boolean = false
    fun isAttributable(): Boolean = false
    fun getData(): JsonObjectView = SynchronizedJsonObject.empty()
}
