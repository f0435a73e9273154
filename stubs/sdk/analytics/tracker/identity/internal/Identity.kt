// Stand-in for the Kochava tracker identity data: uptime, state and state count.
package sdk.analytics.tracker.identity.internal

interface Identity

class IdentityData(private val uptime: Double, private val state: String, private val stateCount: Int) : Identity {
    fun getUptime() = uptime
    fun getState() = state
    fun getStateCount() = stateCount
}
