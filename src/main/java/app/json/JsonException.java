/*
 * Checked exception for json errors; each of its three constructors passes a message, a cause, or
 * both unchanged to Exception's matching constructor.
 */
package app.json;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Exception for json errors.
 */
@AnyThread
public final class JsonException extends Exception {
    public JsonException(@NonNull String message) {
        super(message);
    }

    public JsonException(@NonNull String message, @NonNull Throwable cause) {
        super(message, cause);
    }

    public JsonException(@NonNull Throwable cause) {
        super(cause);
    }
}
