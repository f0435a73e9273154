// Stand-in for the Kochava tracker consent manager: the listeners it would tell of consent changes.
package sdk.analytics.tracker.consent.status

class ConsentManager {
    @JvmField val listeners: MutableList<Any> = java.util.concurrent.CopyOnWriteArrayList()
}
