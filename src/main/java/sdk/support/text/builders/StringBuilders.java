package sdk.support.text.builders;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Builders for text and lists.
 */
@AnyThread
public final class StringBuilders {

    private StringBuilders() {
    }

    /**
     * A new empty list.
     */
    @NonNull
    public static <T> List<T> newList() {
        // Every call returns a fresh list that callers may add to without sharing it.
        return new ArrayList<>();
    }

    /**
     * A builder starting with the given text.
     */
    @NonNull
    public static StringBuilder of(@NonNull String text) {
        return new StringBuilder(text);
    }
}
