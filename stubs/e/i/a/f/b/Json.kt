// Stand-in for the Kochava core JSON types (obfuscated names kept), joined to app.json: views over its JSON objects, arrays and values.
package e.i.a.f.b

import app.json.JsonArrayView
import app.json.JsonObjectView
import app.json.JsonValue
import app.json.SynchronizedJsonObject

/** The JSON value types (app.json.JsonType under the old names). */
enum class i_2 { String, Boolean, Double, Object, Array, Null, Invalid }

/** A JSON value. */
interface d_2 : JsonValue

/** A JSON value read from an object: [j] = its type, [b] = its text. */
interface c_2 : d_2 {
    fun j(): i_2
    fun b(): String?
}

/** A JSON array; [i] adds a string. */
interface b_2 : JsonArrayView {
    fun i(value: String, distinct: Boolean): Boolean = addString(value, distinct)
}

/** A [b_2] over a JSON array view. */
class h(private val view: JsonArrayView) : b_2, JsonArrayView by view {
    override fun toString() = view.toString()
}

/** A JSON object: [g] get, [c] copy, [x] clear, [b] merge, [h] put, [B] difference, [m] keys. */
interface g_2 : JsonObjectView {
    fun g(key: String, allowNull: Boolean): d_2?
    fun c(): g_2
    fun x()
    fun b(other: g_2)
    fun h(key: String, value: d_2)
    fun B(other: g_2): g_2
    fun m(): List<String>
}

/** A value of a [f_2]. */
class a(@JvmField val value: JsonValue) : c_2, JsonValue by value {
    override fun j(): i_2 = i_2.valueOf(value.type.name)
    override fun b(): String? = value.asString()
}

class f_2(private val view: JsonObjectView) : g_2, JsonObjectView by view {
    override fun g(key: String, allowNull: Boolean): d_2? = view.optJsonValue(key, allowNull)?.let { a(it) }
    override fun c(): g_2 = f_2(view.copy())
    override fun x() = view.clear()
    override fun b(other: g_2) = view.putAll(other)
    override fun h(key: String, value: d_2) { view.putValue(key, if (value is a) value.value else value) }
    override fun B(other: g_2): g_2 = f_2(view.difference(other))
    override fun m(): List<String> = view.keys()
    override fun toString() = view.toString()

    fun n(key: String, value: Boolean) = view.putBoolean(key, value)
    fun d(key: String, value: Long) = view.putLong(key, value)
    fun u(key: String, value: String) = view.putString(key, value)
    fun y(key: String, value: g_2) = view.putObject(key, value)

    companion object {
        @JvmStatic fun E(): g_2 = f_2(SynchronizedJsonObject.empty())
    }
}
