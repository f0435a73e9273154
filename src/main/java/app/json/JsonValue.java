package app.json;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * JsonValue is a container for json values. It is designed to make primitive values comparable.
 *
 * <p>
 * Values are wrapped in [JsonValueWrapper] class, which
 * supports [equals], [hashCode] and [toString] methods.
 */
@AnyThread
public interface JsonValue {
    @NonNull
    JsonType getType();

    @NonNull
    String asString();

    @NonNull
    JsonObjectView asJsonObject();
}
