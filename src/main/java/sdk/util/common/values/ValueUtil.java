package sdk.util.common.values;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.JsonArrayView;
import app.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Value helpers for bounded data: cutting strings, empty tests, array reads and list copies.
 */
@AnyThread
public final class ValueUtil {

    private ValueUtil() {
    }

    /**
     * The text cut to at most maxLength characters.
     */
    @NonNull
    public static String truncate(@NonNull String text, int maxLength) {
        // When the text is longer, maxLength must not be negative or substring throws. For
        // example, "abcdef" with 3 gives "abc".
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public static boolean isEmptyString(@Nullable String text) {
        // Whitespace-only text is not empty here, unlike a blank test.
        return text == null || text.isEmpty();
    }

    /**
     * The value as a json array (see JsonUtil.optJsonArray).
     */
    @Nullable
    public static JsonArrayView toJsonArray(@Nullable Object value, boolean allowFallback) {
        return JsonUtil.optJsonArray(value, allowFallback);
    }

    /**
     * A copy that later changes to the list do not reach.
     */
    @NonNull
    public static <T> List<T> copyList(@NonNull List<T> list) {
        // This is a shallow copy: the elements themselves are shared with the source list.
        return new ArrayList<>(list);
    }
}
