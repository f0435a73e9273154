// Stand-in for the Kochava core app-state monitor: the listeners it would tell of activity changes.
package sdk.analytics.core.state.monitor

class StateMonitor {
    @JvmField val listeners: MutableList<Any> = java.util.concurrent.CopyOnWriteArrayList()
}
