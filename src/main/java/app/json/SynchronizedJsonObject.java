/*
 * Wraps a mutable org.json JSONObject so that typed reads, writes, merges and comparisons run
 * under this instance's monitor. Reads go through getRaw, which converts the stored value with
 * JsonUtil.fromAndroid before a JsonUtil opt helper applies the caller's fallback. Writes go
 * through put, which converts with JsonUtil.toAndroid and turns any thrown exception into a false
 * result. Both helpers are unsynchronized and are called from synchronized members that already
 * hold the lock. Static factories create empty objects or parse text, copy deep-copies by
 * reserializing, and equals compares key by key against such a copy of the other object.
 */
package app.json;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.JsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Thread safe {@link JsonObjectView} primitive implementation.
 * {@link #json} - parsed JSON wrapper.
 */
@AnyThread
public final class SynchronizedJsonObject implements JsonObjectView {
    /**
     * Backing object; it is public, so direct access skips this instance's lock, and unwrap
     * returns this same instance.
     */
    @NonNull
    public final JSONObject json;

    public SynchronizedJsonObject(@NonNull JSONObject json) {
        this.json = json;
    }

    /**
     * Returns an empty json object.
     */
    @NonNull
    public static JsonObjectView empty() {
        // Each call creates a new JSONObject, so results never share state.
        return new SynchronizedJsonObject(new JSONObject());
    }

    /**
     * Creates and returns a json object from {@code string} param.
     * Returns an empty json object in case of any json parsing error.
     */
    @NonNull
    public static JsonObjectView parseOrEmpty(@NonNull String jsonString) {
        // Never returns null, because parse is told to substitute an empty object on failure.
        return parse(jsonString, true);
    }

    /**
     * Attempts to parse a json string into json object.
     * On a parsing error returns an empty json object if {@code emptyOnError} is true,
     * otherwise {@code null}.
     */
    @Nullable
    public static JsonObjectView parse(@NonNull String jsonString, boolean emptyOnError) {
        try {
            // Any exception from the JSONObject constructor is caught here, including for text
            // that is valid json but not an object, such as "[1]".
            return new SynchronizedJsonObject(new JSONObject(jsonString));
        } catch (Exception e) {
            if (emptyOnError) {
                return new SynchronizedJsonObject(new JSONObject());
            }
            // JsonValueWrapper.parse calls this with emptyOnError false and relies on this null to
            // go on and try the text as an array.
            return null;
        }
    }

    @Nullable
    @Override
    public final synchronized Boolean optBoolean(@NonNull String key, @Nullable Boolean defaultValue) {
        return JsonUtil.optBoolean(getRaw(key), defaultValue);
    }

    @NonNull
    @Override
    public final synchronized JsonObjectView difference(@NonNull JsonObjectView obj) {
        // Walks the keys of obj, not of this object, so keys present only here never appear in the
        // result; e.g. this {a:1,b:2} diffed with {a:1,b:3,c:4} yields {b:3,c:4}.
        final SynchronizedJsonObject diff = new SynchronizedJsonObject(new JSONObject());
        final JSONObject objToDiff = obj.unwrap();

        final Iterator<String> keys = objToDiff.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            Object value = objToDiff.opt(key);
            // Converted the same way getRaw converts this object's values, so valueEquals compares
            // like with like; entries that convert to null are skipped.
            value = value == null ? null : JsonUtil.fromAndroid(value);
            if (value != null && !valueEquals(key, value)) {
                diff.put(key, value);
            }
        }

        return diff;
    }

    /**
     * Unsynchronized; only called by synchronized members that already hold this lock.
     * JSONObject.opt returns null for an absent key, which is passed through as null.
     */
    @Nullable
    public final Object getRaw(@NonNull String key) {
        final Object obj = json.opt(key);
        return obj != null
            ? JsonUtil.fromAndroid(obj)
            : null;
    }

    @Override
    @NonNull
    public final synchronized String toPrettyString() {
        try {
            // Two-space indentation; if toString(int) throws, "{}" is returned instead of the
            // exception propagating.
            return json.toString(2);
        } catch (Exception e) {
            return "{}";
        }
    }

    /**
     * Unsynchronized; each caller is a synchronized member. Any exception thrown by JSONObject.put
     * is swallowed and reported as false.
     */
    public final boolean put(@NonNull String key, @NonNull Object value) {
        try {
            json.put(key, JsonUtil.toAndroid(value));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final synchronized void putAll(@NonNull JsonObjectView obj) {
        // Source entries overwrite values already stored under the same key here. A put that fails
        // for one key is ignored, so the remaining keys are still copied.
        final JSONObject objToDiff = obj.unwrap();

        Iterator<String> keys = objToDiff.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = objToDiff.opt(key);
            value = value == null ? null : JsonUtil.fromAndroid(value);
            if (value == null) continue;
            put(key, value);
        }
    }

    @NonNull
    @Override
    public final synchronized JsonObjectView copy() {
        // Deep copy made by serializing and reparsing, so the result shares no nested objects with
        // this one. A failed reparse yields an empty object rather than null.
        return parseOrEmpty(json.toString());
    }

    @Override
    public final synchronized boolean putLong(@NonNull String key, long value) {
        return put(key, value);
    }

    @Nullable
    @Override
    public final synchronized JsonArrayView optJsonArray(@NonNull String key, boolean allowNull) {
        return JsonUtil.optJsonArray(getRaw(key), allowNull);
    }

    @Nullable
    @Override
    public final synchronized JsonObjectView optJsonObject(@NonNull String key, boolean allowNull) {
        return JsonUtil.optJsonObject(getRaw(key), allowNull);
    }

    @Nullable
    @Override
    public final synchronized String getString(@NonNull String key, @Nullable String fallback) {
        return JsonUtil.optString(getRaw(key), fallback);
    }

    @Nullable
    @Override
    public final synchronized JsonValue optJsonValue(@NonNull String key, boolean asNull) {
        final Object value = getRaw(key);
        // With asNull false, an absent key yields null; with asNull true it yields a wrapped json
        // null, because wrap maps null to nullValue.
        return value != null || asNull
            ? JsonValueWrapper.wrap(value)
            : null;
    }

    @Override
    public final synchronized boolean putValue(@NonNull String key, @NonNull JsonValue value) {
        // The cast means a JsonValue from any implementation other than JsonValueWrapper throws
        // ClassCastException; only the inner value is stored.
        return put(key, ((JsonValueWrapper) value).value);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // The other object is copied under its own lock alone, so this lock is never held while
        // waiting for another object's lock.
        final JsonObjectView jsonObject = ((SynchronizedJsonObject) obj).copy();
        synchronized (this) {
            // if json object size not equal
            if (length() != jsonObject.length()) return false;
            // if both json objects have size 0
            if (length() == 0) return true;

            final Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                final Object current = getRaw(key);
                // A key whose value converts to null fails the comparison outright; otherwise the
                // copy's valueEquals checks the value under the copy's own lock.
                if (current == null || !jsonObject.valueEquals(key, current)) return false;
            }

            return true;
        }
    }

    @Override
    public final synchronized int hashCode() {
        // The hash is taken from the serialized JSON text while this lock is held.
        return toString().hashCode();
    }

    @NonNull
    @Override
    public final synchronized JSONObject unwrap() {
        // Returns the live backing object rather than a copy, so writes through it skip this lock.
        return json;
    }

    @Override
    public final synchronized boolean putArray(@NonNull String key, @NonNull JsonArrayView value) {
        return put(key, value);
    }

    @Nullable
    @Override
    public final synchronized Long optLong(@NonNull String key, @Nullable Long defaultValue) {
        return JsonUtil.optLong(getRaw(key), defaultValue);
    }

    @Override
    public final synchronized boolean valueEquals(@NonNull String key, @NonNull Object value) {
        // When value is a JsonValue, the stored value is wrapped first, an absent key becoming the
        // same wrapped json null as JsonValueWrapper.ofNull(), so wrappers are compared with
        // wrappers.
        final Object current = getRaw(key);
        final boolean objIsJson = value instanceof JsonValue;
        final Object handledCurrent = objIsJson
            ? JsonValueWrapper.wrap(current)
            : current;

        return JsonUtil.isEqual(value, handledCurrent);
    }

    @Override
    public final synchronized int length() {
        return json.length();
    }

    @NonNull
    @Override
    public final synchronized List<String> keys() {
        // The list is a snapshot: later changes to this object do not affect it, and changes to
        // the list do not affect the object.
        List<String> keys = new ArrayList<>();

        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }

        return keys;
    }

    @Override
    public final synchronized boolean putBoolean(@NonNull String key, boolean value) {
        return put(key, value);
    }

    @Override
    @NonNull
    public final synchronized JsonValue asValue() {
        // The wrapper holds this same instance, not a copy, so later changes to this object show
        // through it.
        return new JsonValueWrapper(this);
    }

    @Nullable
    @Override
    public final synchronized Double optDouble(@NonNull String key, @Nullable Double defaultValue) {
        return JsonUtil.optDouble(getRaw(key), defaultValue);
    }

    @Nullable
    @Override
    public final synchronized Float optFloat(@NonNull String key, @Nullable Float fallback) {
        return JsonUtil.optFloat(getRaw(key), fallback);
    }

    @Override
    public final synchronized boolean putDouble(@NonNull String key, double value) {
        return put(key, value);
    }

    @Override
    public final synchronized boolean remove(@NonNull String key) {
        // JSONObject.remove returns the removed value or null, so false means the key was absent.
        return json.remove(key) != null;
    }

    @Override
    public final synchronized boolean putInt(@NonNull String key, int value) {
        return put(key, value);
    }

    @Override
    public final synchronized boolean putFloat(@NonNull String key, float value) {
        return put(key, value);
    }

    /**
     * Returns raw json string content or {@code "{}"} if {@link JSONObject#toString()}
     * is null for some reason.
     */
    @Override
    @NonNull
    public final synchronized String toString() {
        final String jsonString = json.toString();
        return jsonString != null ? jsonString : "{}";
    }

    @Override
    public final synchronized boolean putString(@NonNull String key, @NonNull String value) {
        return put(key, value);
    }

    @Nullable
    @Override
    public final synchronized JsonArrayView optArrayOrNull(@NonNull String key, @Nullable JsonArrayView fallback) {
        // JsonUtil.toJsonArray decides whether the stored value counts as an array; when it
        // returns null, the fallback is returned instead.
        final JsonArrayView value = JsonUtil.toJsonArray(getRaw(key));
        return value != null ? value : fallback;
    }

    @Override
    public final synchronized boolean has(@NonNull String key) {
        return json.has(key);
    }

    @Override
    public final synchronized void clear() {
        // Empties the object through its key iterator while holding the lock. The backing instance
        // is kept, so anyone holding unwrap()'s result sees it emptied.
        final Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            keys.next();
            keys.remove();
        }
    }

    @Override
    public final synchronized boolean putObject(@NonNull String key, @NonNull JsonObjectView value) {
        return put(key, value);
    }

    @Nullable
    @Override
    public final synchronized Integer optInt(@NonNull String key, @Nullable Integer defaultValue) {
        // As with the other typed getters, the conversion and fallback rules come from the
        // JsonUtil helper applied to getRaw's result.
        return JsonUtil.optInt(getRaw(key), defaultValue);
    }
}
