package app.speedtest

import java.net.InetAddress

/**
 * Measures how long the host named in the builder takes to answer a reachability probe. Run it on
 * its own thread: the listener gets a(result) with the time in milliseconds on the first answer,
 * b(exception) when no attempt got an answer and one of them failed, and c(stats) when probing ends.
 */
class SpeedTest(
    private val task: SpeedTestBuilder,
    private val listener: e.k.a.c_2.a
) : Runnable {

    override fun run() {
        var lastError: Exception? = null
        var answered = false
        var attempt = 0
        // The first probe plus up to maxRetry more, stopping at the first answer.
        while (!answered && attempt <= task.maxRetry) {
            attempt++
            try {
                // A null domainName resolves to the loopback address.
                val address = InetAddress.getByName(task.domainName)
                val start = System.nanoTime()
                // A false result is not an error: lastError stays as it was.
                if (address.isReachable(task.config.soTimeout)) {
                    // Nanoseconds become milliseconds: 25,000,000 ns is 25.0.
                    val timeTaken = (System.nanoTime() - start) / 1_000_000f
                    listener.a(e.k.a.d.b_2(timeTaken))
                    answered = true
                }
            } catch (e: Exception) {
                lastError = e
            }
        }
        if (!answered && lastError != null) {
            listener.b(lastError)
        }
        // Called on every path, whether a probe answered or not.
        listener.c(e.k.a.d.c_2())
    }
}
