/*
 * Contract for logging any object, including null, at trace, verbose, debug or info level.
 */
package app.logging;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

/**
 * Logging interface.
 */
@AnyThread
public interface Logger {
    void trace(@Nullable Object rawMessage);

    void verbose(@Nullable Object rawMessage);

    void debug(@Nullable Object rawMessage);

    void info(@Nullable Object rawMessage);
}
