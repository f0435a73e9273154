package app.json;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JsonValueWrapper is a wrapper for primitive types and {@link JsonValue}.
 * It implements equals, hashCode and toString methods from {@link Object} to make
 * all primitives comparable.
 */
@AnyThread
public final class JsonValueWrapper implements JsonValue {
    /**
     * Json null from org.json, so wrapped nulls serialize as JSON null rather than Java null.
     */
    @NonNull
    public static final Object nullValue = JSONObject.NULL;
    /**
     * Shared sentinel; every wrapper of an invalid value holds this one object.
     */
    @NonNull
    public static final Object invalidMarker = new Object();
    @NonNull
    public final Object value;
    /**
     * The wrapped object as given, unconverted; the same object as value.
     */
    @NonNull
    public final Object rawValue;

    public JsonValueWrapper(@NonNull Object v) {
        // The parameter is annotated non-null, but a null from unchecked callers is still rejected
        // here; use ofNull or wrap for json null.
        if (v == null) {
            throw new IllegalArgumentException("Argument cannot be null");
        }

        this.value = v;
        this.rawValue = v;
    }

    /**
     * Returns a boolean wrapped to [JsonValue]
     */
    @NonNull
    public static JsonValue ofBoolean(boolean b) {
        return new JsonValueWrapper(b);
    }

    /**
     * Returns a double wrapped to [JsonValue]
     */
    @NonNull
    public static JsonValue ofDouble(double d) {
        return new JsonValueWrapper(d);
    }

    /**
     * Returns a integer wrapped to [JsonValue]
     */
    @NonNull
    public static JsonValue ofInt(int v) {
        return new JsonValueWrapper(v);
    }

    /**
     * Returns a long wrapped to [JsonValue]
     */
    @NonNull
    public static JsonValue ofLong(long v) {
        return new JsonValueWrapper(v);
    }

    /**
     * Returns a json null wrapped to [JsonValue]
     */
    @NonNull
    public static JsonValue ofNull() {
        return new JsonValueWrapper(nullValue);
    }

    /**
     * Wraps raw object into [JsonValue] class.
     * A null value becomes a json null, a value of an invalid [JsonType]
     * becomes an invalid marker.
     */
    @NonNull
    public static JsonValue wrap(@Nullable Object obj) {
        final JsonType type = JsonType.typeOf(obj);
        // Both Java null and JSONObject.NULL map to the same wrapped nullValue, so they compare
        // equal.
        if (obj == null || type == JsonType.Null) {
            return new JsonValueWrapper(nullValue);
        }

        if (type == JsonType.Invalid) {
            return new JsonValueWrapper(invalidMarker);
        }

        return new JsonValueWrapper(obj);
    }

    /**
     * Parses the string as a JSON object or, failing that, as a JSON array.
     * If neither can be parsed, the string itself is wrapped.
     */
    @NonNull
    public static JsonValue parse(@NonNull String json) {
        // Object is tried before array; a string that is neither, such as "abc", is wrapped as a
        // plain string.
        JsonObjectView obj = SynchronizedJsonObject.parse(json, false);
        if (obj != null) {
            return new JsonValueWrapper(obj);
        }

        JsonArrayView array = null;
        try {
            array = new SynchronizedJsonArray(new JSONArray(json));
        } catch (Exception e) {
            // not a json array
        }

        if (array != null) {
            return new JsonValueWrapper(array);
        }

        return new JsonValueWrapper(json);
    }

    /**
     * Returns wrapped value as a {@link JsonObjectView}.
     */
    @NonNull
    public final JsonObjectView asJsonObject() {
        return JsonUtil.optJsonObject(value, true);
    }

    /**
     * Returns wrapped value as a string, with an empty string as fallback.
     */
    @NonNull
    public final String asString() {
        return JsonUtil.optString(value, "");
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        JsonValueWrapper that = (JsonValueWrapper) obj;

        final JsonType type = getType();
        if (type != that.getType()) return false;

        // All nulls are equal and all invalid values are equal, regardless of the wrapped object.
        if (type == JsonType.Invalid || type == JsonType.Null) return true;
        return JsonUtil.isEqual(value, that.value);
    }

    @Override
    public final int hashCode() {
        final JsonType type = getType();
        // The type name is appended so values with the same text but different types hash apart,
        // e.g. "1" as string versus 1 as number.
        return ((type == JsonType.Invalid ? "invalid" : value.toString()) + type.toString()).hashCode();
    }

    @NonNull
    public final JsonType getType() {
        return JsonType.typeOf(value);
    }

    @Override
    @NonNull
    public final String toString() {
        final JsonType type = getType();
        return type == JsonType.Invalid ? "invalid" : value.toString();
    }
}
