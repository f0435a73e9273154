/*
 * Binds a fixed tag and prefix to a shared LogDispatcher, so callers choose only the level; each
 * method passes its message unchanged with the matching Android priority.
 */
package app.logging;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

/**
 * Tagged logging class.
 */
@AnyThread
public final class TagLogger implements Logger {
    
    @NonNull
    public final LogDispatcher dispatcher;
    
    /**
     * Kept within 13 characters, the same limit LogEntry and the dispatcher declare.
     */
    @NonNull
    @Size(max = 13)
    public final String tag;
    
    @NonNull
    public final String prefix;
    
    public TagLogger(
            final @NonNull LogDispatcher dispatcher,
            final @NonNull @Size(max = 13) String tag,
            final @NonNull String prefix
    ) {
        this.dispatcher = dispatcher;
        this.tag = tag;
        this.prefix = prefix;
    }
    
    /**
     * With the dispatcher's default INFO threshold, these messages are dropped unless minLevel is
     * lowered or logging is forced.
     */
    public final void debug(final @Nullable Object rawMessage) {
        this.dispatcher.log(Log.DEBUG, this.tag, this.prefix, rawMessage);
    }
    
    /**
     * Not part of Logger, so this is only reachable through a TagLogger reference.
     */
    public final void error(final @Nullable Object rawMessage) {
        this.dispatcher.log(Log.ERROR, this.tag, this.prefix, rawMessage);
    }
    
    public final void verbose(final @Nullable Object rawMessage) {
        this.dispatcher.log(Log.VERBOSE, this.tag, this.prefix, rawMessage);
    }
    
    /**
     * Trace is the verbose level (see LogLevel.TRACE).
     */
    public final void trace(final @Nullable Object rawMessage) {
        // Sends VERBOSE exactly as verbose() does, so the two are indistinguishable in output.
        this.dispatcher.log(Log.VERBOSE, this.tag, this.prefix, rawMessage);
    }
    
    public final void info(final @Nullable Object rawMessage) {
        this.dispatcher.log(Log.INFO, this.tag, this.prefix, rawMessage);
    }
    
}
