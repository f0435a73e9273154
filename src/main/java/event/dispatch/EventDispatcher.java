package event.dispatch;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sdk.support.text.builders.StringBuilders;
import sdk.util.common.values.ValueUtil;
import app.json.JsonObjectView;
import app.json.JsonType;
import app.json.JsonValue;
import app.json.JsonValueWrapper;
import app.json.SynchronizedJsonObject;
import sdk.core.internal.runner.thread.handler.TaskRunner;

import java.util.List;

/** Saves most recent state events. */
@AnyThread
public final class EventDispatcher implements EventSource {

    /** The map backing the dispatcher. */
    @NonNull
    public final JsonObjectView state;

    /** Listeners to be notified as events occur. */
    @NonNull
    public final List<EventListener> listeners;

    /** Runs the listener notifications. */
    @NonNull
    public final TaskRunner client;

    /** The max number of entries allowed in the dispatcher. */
    public final int maxEntries;

    /** The max length a key or value string can have. */
    public final int maxValueLength;

    /** Creates with maximum parameters. */
    public EventDispatcher(
            @NonNull final TaskRunner client,
            final int maxEntries,
            final int maxValueLength) {

        this.state = SynchronizedJsonObject.empty();
        this.listeners = StringBuilders.newList();
        this.client = client;
        // Both limits are clamped to at least 1, so zero or negative arguments still allow one
        // entry and one character.
        this.maxEntries = Math.max(1, maxEntries);
        this.maxValueLength = Math.max(1, maxValueLength);
    }

    /** Sanitize data being inserted. */
    @Nullable
    public final JsonValue sanitizeValue(@NonNull final JsonValue value) {
        switch (value.getType()) {
            case String: {
                final String sanitized = ValueUtil.truncate(value.asString(), maxValueLength);
                // A string that is empty after being cut to maxValueLength is rejected like a
                // missing value.
                if (ValueUtil.isEmptyString(sanitized)) {
                    return null;
                }
                return new JsonValueWrapper(sanitized);
            }
            case Boolean:
            case Double: {
                return value;
            }
            case Object: {
                // Empty objects and arrays are rejected, and so is any type not listed here.
                if (value.asJsonObject().length() == 0) {
                    return null;
                }
                return value;
            }
            case Array: {
                if (ValueUtil.toJsonArray(((JsonValueWrapper) value).rawValue, true).length() == 0) {
                    return null;
                }
                return value;
            }
            default: {
                return null;
            }
        }
    }

    /** Obtains a copy of the current object view and returns it. */
    @NonNull
    public final synchronized JsonObjectView snapshot() {
        return this.state.copy();
    }

    /** True when at least one entry exists. */
    public final synchronized boolean hasEntries() {
        return this.state.length() > 0;
    }

    /** Puts an entry into the dispatcher. Will only notify the {@link EventListener}
     * if it provided unique data. */
    public final synchronized boolean putEntry(
            @NonNull final String key,
            @NonNull final JsonValue value) {

        // Empty keys and null or invalid values are not allowed.
        if (ValueUtil.isEmptyString(key)
                || value.getType() == JsonType.Null
                || value.getType() == JsonType.Invalid) {

            return false;
        }

        // Keys use the value length limit, so two long keys with the same leading characters
        // become one key and overwrite each other.
        final String sanitizedKey = ValueUtil.truncate(key, this.maxValueLength);
        final JsonValue sanitizedValue = sanitizeValue(value);

        if (null == sanitizedValue) {
            return false;
        }

        // If the object equals the prior object, then nothing has changed, so we will not
        // notify the listeners.
        if (this.state.valueEquals(sanitizedKey, sanitizedValue)) {
            return false;
        }

        // If we do not have room for the entry, then we will not notify the listeners.
        if (this.state.length() >= this.maxEntries && !this.state.has(sanitizedKey)) {
            return false;
        }

        // Add the data to the existing object.
        this.state.putValue(sanitizedKey, sanitizedValue);

        // Dispatch the new event, if it was successfully added.
        final List<EventListener> listeners = ValueUtil.copyList(this.listeners);
        if (!listeners.isEmpty()) {
            // Notification runs later on the client, never inline while this lock is held.
            client.execute(new ListenerNotifier(this, listeners, true, sanitizedKey));
        }

        return true;
    }

    /** Replaces all entries with those of the given view. */
    public final synchronized void replaceAll(@NonNull final JsonObjectView view) {
        // Entries are replaced without sanitizing, the maxEntries limit or listener notification.
        this.state.clear();
        this.state.putAll(view);
    }
}
