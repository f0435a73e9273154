// Stand-in for the Kochava tracker payload kinds of the push job.
package sdk.analytics.tracker.payload.internal

enum class Permission { PushTokenAdd, PushTokenRemove }

interface PayloadData
