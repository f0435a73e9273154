package app.json;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The kinds of json value. Every number is a Double; anything json cannot hold is Invalid.
 */
@AnyThread
public enum JsonType {
    String,
    Boolean,
    Double,
    Object,
    Array,
    Null,
    Invalid;

    /**
     * Returns the kind of the given raw or wrapped value; null and json null are Null.
     */
    @NonNull
    public static JsonType typeOf(@Nullable java.lang.Object obj) {
        // Wrappers are unwrapped first, so a wrapped null reports Null.
        if (obj instanceof JsonValueWrapper) {
            return typeOf(((JsonValueWrapper) obj).value);
        }
        // JSONObject.NULL is org.json's explicit null and is treated like a Java null.
        if (obj == null || obj == JSONObject.NULL) {
            return Null;
        }
        if (obj instanceof java.lang.String) {
            return String;
        }
        if (obj instanceof java.lang.Boolean) {
            return Boolean;
        }
        // Every Number, whole or not, reports Double, so an Integer 3 is Double.
        if (obj instanceof Number) {
            return Double;
        }
        if (obj instanceof JsonObjectView || obj instanceof JSONObject) {
            return Object;
        }
        if (obj instanceof JsonArrayView || obj instanceof JSONArray) {
            return Array;
        }
        // Anything else, such as a Map or a List, is Invalid.
        return Invalid;
    }
}
