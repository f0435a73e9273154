package event.dispatch;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/** Events that can be listened to and are dispatched by {@link EventDispatcher}. */
@AnyThread
public interface EventListener {

    /** Event has been updated in some form according to the {@link EventDispatcher}. */
    @WorkerThread
    void onEventUpdated(@NonNull EventSource source, @NonNull String key);

    /** Event has been dispatched by the {@link EventDispatcher}. */
    @WorkerThread
    void onEventDispatched(@NonNull EventSource source, @NonNull String key);
}
