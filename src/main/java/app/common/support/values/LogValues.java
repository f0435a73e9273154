package app.common.support.values;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

import app.json.JsonArrayView;
import app.json.JsonObjectView;
import app.util.JsonUtil;

/**
 * Reads log messages as json, for pretty-printing.
 */
@AnyThread
public final class LogValues {

    /**
     * Holds static helpers only; the private constructor prevents instances.
     */
    private LogValues() {
    }

    /**
     * The value as a json object (a string is parsed), or null when it is not one.
     */
    @Nullable
    public static JsonObjectView asJsonObject(@Nullable Object value) {
        return JsonUtil.optJsonObject(value, false);
    }

    /**
     * The value as a json array (a string is parsed), or null when it is not one.
     */
    @Nullable
    public static JsonArrayView asJsonArray(@Nullable Object value) {
        return JsonUtil.optJsonArray(value, false);
    }
}
