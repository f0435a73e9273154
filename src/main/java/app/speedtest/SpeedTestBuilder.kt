package app.speedtest

/**
 * What SpeedTest probes and how: the host, the socket timeout in milliseconds and how many times a
 * failed probe is tried again.
 */
class SpeedTestBuilder {

    var domainName: String? = null

    var maxRetry: Int = 0

    val config = Config()

    class Config {
        // Each probe waits 1000 ms by default, and maxRetry defaults to 0, so there are no
        // retries.
        var soTimeout: Int = 1000
    }
}
