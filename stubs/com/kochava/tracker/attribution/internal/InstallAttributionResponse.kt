// Stand-in for the Kochava install attribution response (obfuscated member names kept): [d] = none received.
package com.kochava.tracker.attribution.internal

class InstallAttributionResponse private constructor() {
    companion object {
        @JvmStatic fun d() = InstallAttributionResponse()
    }
}
