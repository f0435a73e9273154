package event.dispatch;

import androidx.annotation.AnyThread;

/** Source of events. */
@AnyThread
public interface EventSource {
}
