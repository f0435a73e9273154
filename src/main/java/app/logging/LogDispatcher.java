/*
 * Filters, formats and writes log messages to Android logcat, and remembers the most recent
 * entries at INFO or above. For each message, log() first decides whether to drop it, using
 * minLevel and a force flag read once from a system log property. It then turns the message into
 * text and records it in a five-entry queue. Finally it prints the text line by line. The level
 * fields are volatile and the queue is guarded by its own lock, so any thread may call log()
 * concurrently.
 */
package app.logging;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import app.common.support.values.LogValues;
import bounded.queue.BoundedQueue;
import app.json.JsonArrayView;
import app.json.JsonObjectView;

@AnyThread
public final class LogDispatcher {
    
    /**
     * Holds at most five recent entries of INFO priority or higher; log() evicts the oldest before
     * adding, while holding this object's lock.
     */
    @NonNull
    public final BoundedQueue<LogEntry> recentEntries = new BoundedQueue<>(5);
    
    /**
     * Messages below this Android priority are dropped unless logging is forced; with the INFO (4)
     * default, DEBUG (3) and VERBOSE (2) are skipped.
     */
    @IntRange(from=2, to=7)
    public volatile int minLevel = Log.INFO;
    /**
     * Set after the first log() call reads the property, so later calls reuse forceLogging instead
     * of querying it again.
     */
    public volatile boolean loggableChecked = false;
    public volatile boolean forceLogging = false;
    
    /**
     * Logs the given message.
     *
     * @param level the level of the log.
     * @param tag the tag of the log.
     * @param prefix the prefix text.
     * @param rawMessage the message.
     */
    public final void log(
            final @IntRange(from = 2, to = 6) int level,
            final @NonNull @Size(max = 13) String tag,
            final @NonNull String prefix,
            final @Nullable Object rawMessage
    ) {
        // Copied into a local so one call compares against a single value even if another thread
        // changes the field meanwhile.
        final int minLevel = this.minLevel;
        if (!this.loggableChecked) {
            this.forceLogging = Log.isLoggable("kochava.forcelogging", Log.VERBOSE);
            this.loggableChecked = true;
        }
        // Ignore log if below min level or marked as None Level.
        if (!this.forceLogging && (level == Log.ASSERT || minLevel > level)) {
            return;
        }
        
        // Starts empty so that if conversion throws, the entry is still recorded and printed with
        // an empty body.
        String message = "";
        
        // Coerce parts of message into string.
        try {
            // A string is tried as a JSON object, then as a JSON array, and pretty-printed if
            // either parse succeeds; a null result from both leaves the raw string.
            if (rawMessage instanceof String) {
                final JsonObjectView asJsonObject = LogValues.asJsonObject(rawMessage);
                if (asJsonObject != null) {
                    message = asJsonObject.toPrettyString();
                } else {
                    final JsonArrayView asJsonArray = LogValues.asJsonArray(rawMessage);
                    if (asJsonArray != null) {
                        message = asJsonArray.toPrettyString();
                    } else {
                        message = (String) rawMessage;
                    }
                }
            } else if (rawMessage instanceof JsonObjectView) {
                //noinspection CastToConcreteClass
                message = ((JsonObjectView) rawMessage).toPrettyString();
            } else if (rawMessage instanceof JsonArrayView) {
                //noinspection CastToConcreteClass
                message = ((JsonArrayView) rawMessage).toPrettyString();
            } else if (rawMessage instanceof Throwable) {
                message = Log.getStackTraceString((Throwable) rawMessage);
            } else if (rawMessage == null) {
                message = "null";
            } else {
                message = rawMessage.toString();
            }
        } catch (final Throwable ignored) {
            // Message to string conversion should never throw.
        }
        
        final String source = "KVA";
        // Create struct for entry.
        final LogEntry entry = new LogEntry(level, source, tag, prefix, message);
        
        // Save entry if an info level or higher priority.
        if (level >= Log.INFO) {
            // Only INFO and above are kept; locking on the queue keeps the size check and the
            // poll/offer pair atomic across threads.
            synchronized (recentEntries) {
                if (recentEntries.queue.size() == 5) {
                    recentEntries.queue.poll();
                }
                recentEntries.queue.offer(entry);
            }
        }
        // Logcat tag is the source and caller tag joined by a slash, e.g. tag "Net" gives
        // "KVA/Net".
        final String type = source + "/" + tag;
        // Log each line separately.
        for (final String messagePart : (prefix + ": " + message).split("\n")) {
            Log.println(entry.level, type, messagePart);
        }
    }
    
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public final static String levelName(final @IntRange(from=2, to=7) int level, final boolean longName) {
        switch (level) {
            case Log.VERBOSE:
                return longName ? "Trace" : "T";
            case Log.DEBUG:
                return longName ? "Debug" : "D";
            case Log.WARN:
                return longName ? "Warn" : "W";
            case Log.ERROR:
                return longName ? "Error" : "E";
            case Log.ASSERT:
                return longName ? "None" : "N";
            case Log.INFO:
            default:
                return longName ? "Info" : "I";
        }
    }
}
