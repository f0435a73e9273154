/*
 * Orders log levels from NONE to TRACE and renders each one as the name LogDispatcher gives the
 * matching android.util.Log priority.
 */
package app.logging2;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import app.logging.LogDispatcher;

@AnyThread
public enum LogLevel {
    NONE,
    ERROR,
    WARN,
    INFO,
    DEBUG,
    TRACE;

    @Override
    @NonNull
    public final String toString() {
        int level;
        switch (this) {
            // An unlisted constant falls back to INFO, while NONE takes the ASSERT priority and
            // TRACE takes VERBOSE.
            default:
            case INFO:
                level = Log.INFO;
                break;
            case NONE:
                level = Log.ASSERT;
                break;
            case ERROR:
                level = Log.ERROR;
                break;
            case WARN:
                level = Log.WARN;
                break;
            case DEBUG:
                level = Log.DEBUG;
                break;
            case TRACE:
                level = Log.VERBOSE;
                break;
        }
        return LogDispatcher.levelName(level, true);
    }
}
