package app.logging;

import androidx.annotation.AnyThread;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

/**
 * Single log entry.
 */
@AnyThread
public final class LogEntry {
    
    // NOTE: Android log levels
    // VERBOSE = 2
    // DEBUG = 3
    // INFO = 4
    // WARN = 5
    // ERROR = 6
    // ASSERT = 7
    
    @IntRange(from=2, to=6)
    public final int level;
    
    /**
     * Always "KVA" when built by LogDispatcher.log.
     */
    @Size(max = 10)
    @NonNull
    public final String source;
    
    @Size(max = 13)
    @NonNull
    public final String tag;
    
    @NonNull
    public final String prefix;
    
    /**
     * LogDispatcher.log turns a null input into the text "null" before building the entry.
     */
    @Nullable
    public final String message;
    
    /**
     * Creates instance.
     *
     * @param level the log level.
     * @param source the source name.
     * @param tag the tag name.
     * @param prefix the message prefix.
     * @param message the message body.
     */
    public LogEntry(
            final @IntRange(from=2, to=6) int level,
            final @Size(max = 10) @NonNull String source,
            final @Size(max = 13) @NonNull String tag,
            final @NonNull String prefix,
            final @Nullable String message
    ) {
        this.level = level;
        this.source = source;
        this.tag = tag;
        this.prefix = prefix;
        this.message = message;
    }
    
    @Override
    public final String toString() {
        // Uses the short level letter. For example, level 4, source "KVA", tag "Net", prefix "p"
        // and message "hi" give "I/KVA/Net: p: hi".
        return
                LogDispatcher.levelName(this.level, false) + "/" +
                        this.source + "/" +
                        this.tag + ": " +
                        this.prefix + ": " +
                        this.message;
    }
    
}
