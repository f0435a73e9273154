// Stand-in for the Kochava core profile types: the load failure and the handle told when the profile has loaded.
package sdk.analytics.core.profile.internal

class ProfileLoadException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}

interface TrackerHandle
