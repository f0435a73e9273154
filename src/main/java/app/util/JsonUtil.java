package app.util;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.JsonArrayView;
import app.json.JsonObjectView;
import app.json.JsonValueWrapper;
import app.json.SynchronizedJsonArray;
import app.json.SynchronizedJsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts values between org.json and the app's json views and reads them with type coercion:
 * numbers and booleans are also read from their text, and a value that cannot be read as the
 * asked type gives the fallback.
 */
@AnyThread
public final class JsonUtil {

    /**
     * Only static helpers, so no instance is ever made.
     */
    private JsonUtil() {
    }

    /**
     * org.json objects and arrays become views; anything else is returned as is.
     */
    @NonNull
    public static Object fromAndroid(@NonNull Object value) {
        if (value instanceof JSONObject) {
            return new SynchronizedJsonObject((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new SynchronizedJsonArray((JSONArray) value);
        }
        return value;
    }

    /**
     * Views and wrapped values become what org.json stores; null becomes json null.
     */
    @NonNull
    public static Object toAndroid(@Nullable Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof JsonValueWrapper) {
            // Unwraps recursively, so a wrapper inside a wrapper still resolves, and a wrapper
            // holding null becomes JSONObject.NULL.
            return toAndroid(((JsonValueWrapper) value).value);
        }
        if (value instanceof JsonObjectView) {
            return ((JsonObjectView) value).unwrap();
        }
        if (value instanceof JsonArrayView) {
            return ((JsonArrayView) value).unwrap();
        }
        return value;
    }

    /**
     * Numbers are equal by value (1 equals 1L equals 1.0); everything else by equals.
     */
    public static boolean isEqual(@Nullable Object a, @Nullable Object b) {
        if (a == null || b == null) {
            // Both null gives true; exactly one null gives false.
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            // Plain double comparison, so NaN never equals NaN here, even when both sides hold it.
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.equals(b);
    }

    @Nullable
    public static String optString(@Nullable Object value, @Nullable String fallback) {
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Number || value instanceof Boolean
                || value instanceof JsonObjectView || value instanceof JsonArrayView) {
            return value.toString();
        }
        // Any other type, including null and JSONObject.NULL, gives the fallback.
        return fallback;
    }

    @Nullable
    public static Boolean optBoolean(@Nullable Object value, @Nullable Boolean fallback) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Case is ignored, so "TRUE" reads as true. "1", "yes" and the number 1 (text "1") all
        // give the fallback.
        if ("true".equalsIgnoreCase(optString(value, null))) {
            return true;
        }
        if ("false".equalsIgnoreCase(optString(value, null))) {
            return false;
        }
        return fallback;
    }

    @Nullable
    public static Integer optInt(@Nullable Object value, @Nullable Integer fallback) {
        final Double number = optDouble(value, null);
        // intValue truncates toward zero and clamps. For example, "2.9" gives 2, -2.9 gives -2,
        // 1e10 gives Integer.MAX_VALUE and NaN gives 0.
        return number != null ? Integer.valueOf(number.intValue()) : fallback;
    }

    @Nullable
    public static Long optLong(@Nullable Object value, @Nullable Long fallback) {
        // Integer and Long skip the double round trip. A double holds only 53 bits, so
        // 9007199254740993L would otherwise come back as 9007199254740992.
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        final Double number = optDouble(value, null);
        return number != null ? Long.valueOf(number.longValue()) : fallback;
    }

    @Nullable
    public static Float optFloat(@Nullable Object value, @Nullable Float fallback) {
        final Double number = optDouble(value, null);
        // Narrowing to float keeps about 7 significant digits, so 123456789 reads as 123456792.
        return number != null ? Float.valueOf(number.floatValue()) : fallback;
    }

    @Nullable
    public static Double optDouble(@Nullable Object value, @Nullable Double fallback) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                // Surrounding spaces are allowed, so " 42 " gives 42.0. "NaN" and "Infinity" also
                // parse and are returned as numbers.
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                // not a number
            }
        }
        return fallback;
    }

    /**
     * Reads an object view, or an object parsed from a string; otherwise an empty object when
     * allowFallback, else null.
     */
    @Nullable
    public static JsonObjectView optJsonObject(@Nullable Object value, boolean allowFallback) {
        if (value instanceof JsonObjectView) {
            return (JsonObjectView) value;
        }
        if (value instanceof JSONObject) {
            return new SynchronizedJsonObject((JSONObject) value);
        }
        // Only strings are parsed. Any other type, null included, goes to the fallback.
        final JsonObjectView parsed = value instanceof String
                ? SynchronizedJsonObject.parse((String) value, false)
                : null;
        if (parsed != null) {
            return parsed;
        }
        return allowFallback ? SynchronizedJsonObject.empty() : null;
    }

    /**
     * Reads an array view, or an array parsed from a string; otherwise an empty array when
     * allowFallback, else null.
     */
    @Nullable
    public static JsonArrayView optJsonArray(@Nullable Object value, boolean allowFallback) {
        final JsonArrayView array = toJsonArray(value);
        if (array != null) {
            return array;
        }
        return allowFallback ? SynchronizedJsonArray.empty() : null;
    }

    /**
     * Returns the value as an array view, or null when it is not an array.
     */
    @Nullable
    public static JsonArrayView toJsonArray(@Nullable Object value) {
        if (value instanceof JsonArrayView) {
            return (JsonArrayView) value;
        }
        if (value instanceof JSONArray) {
            return new SynchronizedJsonArray((JSONArray) value);
        }
        if (value instanceof String) {
            try {
                // Text that is not an array, such as "{}" or "abc", makes the JSONArray
                // constructor throw, and null is returned.
                return new SynchronizedJsonArray(new JSONArray((String) value));
            } catch (Exception e) {
                // not a json array
            }
        }
        return null;
    }
}
