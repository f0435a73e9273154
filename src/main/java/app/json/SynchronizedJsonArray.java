/*
 * Wraps a mutable org.json JSONArray so that reads, appends, removals and comparisons run under
 * this instance's monitor. Each typed read fetches the element through valueAt, which converts it
 * with JsonUtil.fromAndroid, then hands it to the matching JsonUtil opt helper together with the
 * caller's fallback. Writes pass values through JsonUtil.toAndroid before they reach the array.
 * The unsynchronized helpers valueAt and add rely on their callers already holding the lock, which
 * every synchronized member here does. Equality compares element by element, and the hash is
 * computed from the serialized JSON text.
 */
package app.json;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.JsonUtil;

import org.json.JSONArray;

/**
 * Thread safe {@link JsonArrayView} primitive implementation.
 */
@AnyThread
public final class SynchronizedJsonArray implements JsonArrayView {
    /**
     * Backing array; because it is public and not final, code that reads or replaces it directly
     * skips this object's lock.
     */
    @NonNull
    public JSONArray array;

    public SynchronizedJsonArray(@NonNull JSONArray array) {
        this.array = array;
    }

    /**
     * Returns an empty array.
     */
    @NonNull
    public static JsonArrayView empty() {
        // Each call builds a fresh JSONArray, so arrays returned here never share state.
        return new SynchronizedJsonArray(new JSONArray());
    }

    /**
     * Returns a new empty array to fill.
     */
    @NonNull
    public static JsonArrayView create() {
        // Delegates to empty(), so each call also gets its own backing array.
        return empty();
    }

    @Override
    @NonNull
    public final synchronized String toPrettyString() {
        try {
            // Nested levels are indented by two spaces; if toString(int) throws, the literal "[]"
            // is returned instead of the exception propagating.
            return array.toString(2);
        } catch (Exception e) {
            return "[]";
        }
    }

    /**
     * Not synchronized itself; callers must already hold this lock.
     */
    @Nullable
    public final Object valueAt(int index) {
        // JSONArray.opt returns null for an index outside 0..length-1 rather than throwing, so an
        // out-of-range read passes null to the JsonUtil helper and the caller's fallback decides
        // the result.
        final Object obj = array.opt(index);
        return obj != null
            ? JsonUtil.fromAndroid(obj)
            : null;
    }

    @Nullable
    @Override
    public final synchronized String optString(int index, @Nullable String defaultValue) {
        return JsonUtil.optString(valueAt(index), defaultValue);
    }

    @Nullable
    @Override
    public final synchronized Boolean optBoolean(int index, @Nullable Boolean defaultValue) {
        return JsonUtil.optBoolean(valueAt(index), defaultValue);
    }

    @Override
    public final synchronized boolean contains(@NonNull Object value) {
        // Calling the synchronized length() inside this loop is allowed because Java monitors are
        // reentrant.
        for (int i = 0; i < length(); i++) {
            Object itemValue = valueAt(i);
            // When the probe is a JsonValue, each element is wrapped as well, so JsonUtil.isEqual
            // receives a wrapper on both sides, e.g. contains(JsonValueWrapper.ofInt(3)) compares
            // against JsonValueWrapper.wrap of each element.
            if (value instanceof JsonValue) {
                itemValue = JsonValueWrapper.wrap(itemValue);
            }

            if (JsonUtil.isEqual(value, itemValue)) return true;
        }

        return false;
    }

    @Nullable
    @Override
    public final synchronized Integer optInt(int index, @Nullable Integer defaultValue) {
        return JsonUtil.optInt(valueAt(index), defaultValue);
    }

    @Nullable
    @Override
    public final synchronized Float optFloat(int index, @Nullable Float defaultValue) {
        return JsonUtil.optFloat(valueAt(index), defaultValue);
    }

    @Nullable
    @Override
    public final synchronized Double optDouble(int index, @Nullable Double defaultValue) {
        return JsonUtil.optDouble(valueAt(index), defaultValue);
    }

    @Nullable
    @Override
    public final synchronized JsonArrayView optJsonArray(int index, boolean allowFallback) {
        return JsonUtil.optJsonArray(valueAt(index), allowFallback);
    }

    @Nullable
    @Override
    public final synchronized JsonObjectView optJsonObject(int index,boolean allowNull) {
        return JsonUtil.optJsonObject(valueAt(index), allowNull);
    }

    @Nullable
    @Override
    public final synchronized Long optLong(int index, @Nullable Long defaultValue) {
        return JsonUtil.optLong(valueAt(index), defaultValue);
    }

    @Override
    public final synchronized int length() {
        return array.length();
    }

    /**
     * Not synchronized; it is reached only from the synchronized add methods, so the contains
     * check and the append happen in one lock hold and no other thread can insert the same value
     * in between.
     */
    public final boolean add(@NonNull Object obj, boolean distinct) {
        // With distinct false, a value already present is rejected and false returned; with
        // distinct true the check is skipped and duplicates are appended.
        if (!distinct && contains(obj)) {
            return false;
        }

        // Stored in the form JsonUtil.toAndroid produces; valueAt applies fromAndroid when the
        // element is read back.
        array.put(JsonUtil.toAndroid(obj));
        return true;
    }

    @Override
    public final synchronized boolean addString(@NonNull String obj, boolean distinct) {
        return add(obj, distinct);
    }

    public final synchronized boolean addFloat(float obj, boolean distinct) {
        return add(obj, distinct);
    }

    public final synchronized boolean addDouble(double obj, boolean distinct) {
        return add(obj, distinct);
    }

    public final synchronized boolean addJsonObject(@NonNull JsonObjectView obj, boolean distinct) {
        return add(obj, distinct);
    }

    @Override
    public final synchronized boolean remove(int index) {
        // An index at or past the end returns false without touching the array; otherwise later
        // elements shift down by one, e.g. removing index 1 from [a,b,c] leaves [a,c].
        if (array.length() <= index) return false;
        array.remove(index);
        return true;
    }

    /**
     * Returns raw json string content or {@code "[]"} if {@link JSONArray#toString()}
     * is null for some reason.
     */
    @Override
    @NonNull
    public final synchronized String toString() {
        final String jsonString = array.toString();
        return jsonString != null ? jsonString : "[]";
    }

    @Override
    @NonNull
    public final synchronized JSONArray unwrap() {
        // Hands out the live backing array, not a copy, so changes made through it skip this
        // object's lock.
        return array;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // The other array is copied under its own lock alone (toString), so this lock is never
        // held while waiting for another array's lock.
        final SynchronizedJsonArray jsonArray = (SynchronizedJsonArray) JsonUtil.toJsonArray(obj.toString());
        synchronized (this) {
            // if json array size not equal
            if (length() != jsonArray.length()) return false;
            // if both json arrays have size 0
            if (length() == 0) return true;

            for (int i = 0; i < length(); i++) {
                Object current = valueAt(i);

                // A null element makes the arrays unequal, even if the other array also holds
                // nothing at that index.
                if (current == null) {
                    return false;
                }

                Object objectToCompare = jsonArray.valueAt(i);
                // Mirrors contains: when this element is a JsonValue, the other side is wrapped so
                // isEqual compares two wrappers.
                if (current instanceof JsonValue) {
                    objectToCompare = JsonValueWrapper.wrap(objectToCompare);
                }

                if (!JsonUtil.isEqual(current, objectToCompare)) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public final synchronized int hashCode() {
        // The hash is taken from the serialized JSON text while this lock is held.
        return toString().hashCode();
    }
}
