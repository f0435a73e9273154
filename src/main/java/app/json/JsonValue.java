package app.json;

import androidx.annotation.AnyThread;

/**
 * JsonValue is a container for json values. It is designed to make primitive values comparable.
 *
 * <p>
 * Values are wrapped in [JsonValueWrapper] class, which
 * supports [equals], [hashCode] and [toString] methods.
 */
@AnyThread
public interface JsonValue {}
