// Stand-in for the Kochava instant app deeplink record.
package com.kochava.tracker.deeplinks.internal

class InstantAppDeeplink(val url: String, val path: String, val timeSeconds: Long)
