// Stand-in for the Kochava tracker profile's identity.
package sdk.analytics.tracker.profile.internal

interface Profile {
    fun getIdentity(): Any
}
