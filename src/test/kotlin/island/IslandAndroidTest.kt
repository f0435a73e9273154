package island

import android.net.Uri
import android.util.Log
import app.crypto.AesCipher
import app.json.SynchronizedJsonObject
import app.logging.LogDispatcher
import app.logging.LogEntry
import app.logging.TagLogger
import app.logging.internal.DiagnosticLog
import crash.report.CrashReporter
import java.net.ServerSocket
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.concurrent.thread
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class IslandAndroidTest {

    @Test fun logDispatcherFiltersKeepsLastFiveAndPrints() {
        val d = LogDispatcher()
        val log = TagLogger(d, "Net", "p")
        log.debug("hidden")
        repeat(6) { log.info("m$it") }
        DiagnosticLog.logInfo(log, "x")
        log.error("""{"a":1}""")
        assertEquals(listOf("m3", "m4", "m5", "Kochava Diagnostic - x", "{\n  \"a\": 1\n}"), d.recentEntries.queue.map { it.message })
        val printed = ShadowLog.getLogsForTag("KVA/Net").map { "${it.type}:${it.msg}" }
        assertEquals(listOf("4:p: m0", "6:p: {", "6:  \"a\": 1", "6:}"), printed.filter { "m0" in it || it.startsWith("6") })
        assertFalse(printed.any { "hidden" in it })
    }

    @Test fun crashReportIsBuiltFromThrowableAndSentOnce() {
        val err = IllegalStateException("boom")
        val reporter = CrashReporter(RuntimeEnvironment.getApplication(), Uri.parse("http://127.0.0.1:1/"), "app-1", Thread.currentThread(), err)
        reporter.logs = listOf(LogEntry(Log.INFO, "KVA", "Net", "p", "x".repeat(300)))
        val report = reporter.buildErrorReport()
        assertEquals("error", report.getString("action", null))
        val message = report.optJsonObject("data", false)!!.getString("message", null)!!
        assertTrue(message.startsWith("sdk.internal "))
        val data = SynchronizedJsonObject.parseOrEmpty(message.removePrefix("sdk.internal "))
        assertEquals(listOf("java.lang.IllegalStateException", "boom", "app-1"), listOf("exception", "message", "kochava_app_id").map { data.getString(it, null) })
        assertEquals(3, data.optJsonArray("stack", false)!!.length())
        assertEquals(200, data.optJsonArray("logs", false)!!.optString(0, null)!!.length)
        for (status in listOf(200, 500)) {
            val bodies = serve(status) { port -> CrashReporter(RuntimeEnvironment.getApplication(), Uri.parse("http://127.0.0.1:$port/crash"), "app-1", Thread.currentThread(), err).run() }
            assertEquals(1, bodies.size)
            assertTrue(bodies[0].contains("IllegalStateException") && bodies[0].contains("sdk.internal"))
        }
        reporter.run() // nothing listens on port 1: the failure is swallowed
    }

    @Test fun aesCipherDecryptsCbcAndRejectsWrongKey() {
        val key = "0123456789abcdef"
        val iv = ByteArray(16) { it.toByte() }
        val encrypted = Cipher.getInstance("AES/CBC/PKCS5Padding")
            .apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv)) }
            .doFinal("secret text".toByteArray())
        assertEquals("secret text", AesCipher(key, iv).decrypt(encrypted))
        assertNull(AesCipher("fedcba9876543210", iv).decrypt(encrypted))
    }

    /** Answers each request with [status] while [block] runs; returns the request bodies. */
    private fun serve(status: Int, block: (Int) -> Unit): List<String> {
        val bodies = mutableListOf<String>()
        ServerSocket(0).use { server ->
            thread {
                while (true) {
                    val socket = runCatching { server.accept() }.getOrNull() ?: break
                    socket.use {
                        val input = it.getInputStream().bufferedReader()
                        val headers = generateSequence { input.readLine() }.takeWhile { l -> l.isNotEmpty() }.toList()
                        val length = headers.firstOrNull { l -> l.startsWith("Content-Length", true) }?.substringAfter(':')?.trim()?.toInt() ?: 0
                        bodies += String(CharArray(length).also { c -> var n = 0; while (n < length) n += input.read(c, n, length - n) })
                        it.getOutputStream().write("HTTP/1.1 $status X\r\nContent-Length: 2\r\nConnection: close\r\n\r\n{}".toByteArray())
                    }
                }
            }
            block(server.localPort)
        }
        return bodies
    }
}
