// Stand-in for the Kochava Huawei referrer statuses.
package huawei.referrer

enum class ReferrerStatus {
    Ok, TimedOut, ServiceDisconnected, ServiceUnavailable, FeatureNotSupported, DeveloperError, OtherError, MissingDependency, NoData
}
