package threading;

import androidx.annotation.AnyThread;

/**
 * Empty marker interface annotated with {@link AnyThread}.
 */
@AnyThread
public interface ThreadSafeMarker {
}
