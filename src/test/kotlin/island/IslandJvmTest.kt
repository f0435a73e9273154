package island

import app.attribute.DefaultFlag
import app.attribute.Flag
import app.attribute.FlagSpec
import app.attribute.SimpleFlag
import app.json.JsonType
import app.json.JsonValueWrapper
import app.json.SynchronizedJsonArray
import app.json.SynchronizedJsonObject
import consent.status.ConsentCallback
import consent.status.ConsentManager
import consent.status.ConsentNotifier
import event.dispatch.EventDispatcher
import event.dispatch.EventListener
import event.dispatch.EventSource
import org.junit.Assert.*
import org.junit.Test
import sdk.core.internal.runner.thread.handler.TaskRunner

class IslandJvmTest {

    @Test fun jsonViewsParseCoerceWriteCopyCompare() {
        val o = SynchronizedJsonObject.parseOrEmpty("""{"n":"42","b":"true","d":1.5,"a":[7,"x"],"o":{"k":"v"}}""")
        assertEquals(42, o.optInt("n", null))
        assertEquals(true, o.optBoolean("b", null))
        assertEquals(1L, o.optLong("d", null))
        assertNull(o.optInt("o", null))
        assertEquals(7, o.optJsonArray("a", false)!!.optInt(0, null))
        assertEquals("v", o.optJsonObject("o", false)!!.getString("k", null))
        val c = o.copy()
        assertEquals(o, c)
        assertTrue(c.putString("n", "43"))
        assertNotEquals(o, c)
        assertEquals("{\"n\":\"43\"}", o.difference(c).toString())
        assertEquals("42", o.getString("n", null))
        val arr = SynchronizedJsonArray.create()
        assertTrue(arr.addString("x", true))
        assertFalse(arr.addString("x", false))
        assertTrue(arr.contains(JsonValueWrapper.wrap("x")))
        assertEquals(JsonValueWrapper.ofInt(1), JsonValueWrapper.ofLong(1))
        assertNotEquals(JsonValueWrapper.ofInt(1), JsonValueWrapper.wrap("1"))
        assertEquals(JsonType.Array, JsonValueWrapper.parse("[1]").type)
    }

    @Test fun badJsonGivesNullEmptyOrString() {
        assertNull(SynchronizedJsonObject.parse("{bad", false))
        assertEquals(0, SynchronizedJsonObject.parseOrEmpty("{bad").length())
        assertEquals(JsonType.String, JsonValueWrapper.parse("{bad").type)
        assertNull(SynchronizedJsonObject.parseOrEmpty("""{"s":"abc"}""").optDouble("s", null))
    }

    @Test fun missingValuesGiveTheCallersFallback() {
        val o = SynchronizedJsonObject.parseOrEmpty("""{"s":"abc"}""")
        assertEquals(9L, o.optLong("n", 9L))
        assertEquals(2.5f, o.optFloat("n", 2.5f))
        assertEquals(7, o.optInt("s", 7))
        val a = SynchronizedJsonArray(org.json.JSONArray(listOf(1)))
        assertEquals("d", a.optString(3, "d"))
        assertEquals(7, a.optInt(3, 7))
    }

    @Test fun equalsInOppositeOrderOnTwoThreadsFinishes() {
        val a = SynchronizedJsonObject.parseOrEmpty("""{"k":[1,2,3]}""")
        val b = a.copy()
        val x = a.optJsonArray("k", false)!!
        val y = b.optJsonArray("k", false)!!
        val threads = listOf(a to b, b to a, x to y, y to x).map { (p, q) ->
            Thread { repeat(20000) { assertEquals(p, q) } }.apply { isDaemon = true; start() }
        }
        threads.forEach { it.join(20000) }
        assertTrue(threads.none { it.isAlive })
    }

    @Test fun eventDispatcherKeepsBoundedPointsAndNotifies() {
        val queued = mutableListOf<Runnable>()
        val d = EventDispatcher(TaskRunner { queued += it }, 2, 5)
        val seen = mutableListOf<String>()
        d.listeners += object : EventListener {
            override fun onEventUpdated(source: EventSource, key: String) { seen += key }
            override fun onEventDispatched(source: EventSource, key: String) { seen += "dispatched $key" }
        }
        assertTrue(d.putEntry("name", JsonValueWrapper.wrap("abcdefgh")))
        assertFalse(d.putEntry("name", JsonValueWrapper.wrap("abcdeXYZ")))
        assertTrue(d.putEntry("n", JsonValueWrapper.ofInt(1)))
        assertFalse(d.putEntry("third", JsonValueWrapper.ofBoolean(true)))
        assertFalse(d.putEntry("name", JsonValueWrapper.ofNull()))
        assertFalse(d.putEntry("name", JsonValueWrapper.wrap("")))
        assertTrue(seen.isEmpty())
        queued.forEach { it.run() }
        assertEquals(listOf("name", "n"), seen)
        assertEquals("""{"name":"abcde","n":1}""", d.snapshot().toString())
    }

    @Test fun consentNotifierCallsListenersAndFlagsRead() {
        val calls = mutableListOf<String>()
        val cb = object : ConsentCallback {
            override fun onGranted() { calls += "g" }
            override fun onDeclined() { calls += "d" }
        }
        val manager = object : ConsentManager {}
        ConsentNotifier(manager, true, listOf(cb, cb), true).run()
        ConsentNotifier(manager, false, listOf(cb), true).run()
        assertEquals(listOf("g", "g", "d", "d", "d"), calls)
        val flag: Flag = DefaultFlag("gdpr", "consent", true)
        val spec: FlagSpec = SimpleFlag("alat", "limit", false)
        assertEquals(listOf("gdpr", true, "alat", false), listOf(flag.name, flag.isEnabled, spec.name, spec.isEnabled))
    }
}
