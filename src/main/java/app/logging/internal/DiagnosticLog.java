/*
 * Lazily creates one LogDispatcher shared by all callers, and prefixes a fixed diagnostic tag to
 * messages sent to a given Logger at info or debug level.
 */
package app.logging.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.LogDispatcher;
import app.logging.Logger;

@AnyThread
public final class DiagnosticLog {

    @NonNull
    public static final Object lock = new Object();
    @Nullable
    public static volatile LogDispatcher instance;

    @NonNull
    public static LogDispatcher getInstance() {
        if (instance == null) {
            // The second check under the lock keeps racing threads from building two dispatchers,
            // and volatile lets the unlocked first check see a fully built one.
            synchronized (lock) {
                if (instance == null) {
                    instance = new LogDispatcher();
                }
            }
        }
        return instance;
    }

    public static void logInfo(@NonNull Logger log, @NonNull String message) {
        message = "Kochava Diagnostic - " + message;
        log.info(message);
    }

    public static void logDebug(@NonNull Logger log, @NonNull String message) {
        message = "Kochava Diagnostic - " + message;
        log.debug(message);
    }
}
