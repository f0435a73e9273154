// Stand-in for the Kochava tracker session state and its session data (push token).
package sdk.analytics.tracker.state.internal

interface SessionStateImpl {
    fun getSessionData(): Any
}

open class SessionDataImpl {
    @Volatile var pushToken: String? = null
}
