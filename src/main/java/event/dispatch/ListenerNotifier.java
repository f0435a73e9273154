package event.dispatch;

import java.util.List;

/** Dispatches events to listeners. */
public class ListenerNotifier implements Runnable {

    /** Source of the event. */
    public final EventDispatcher source;

    /** Listeners to notify. */
    public final List<EventListener> listeners;

    /** If the event is an update. */
    public final boolean updateMode;

    /** The key that was updated. */
    public final String key;

    /** Creates notifier task. */
    public ListenerNotifier(
            final EventDispatcher source,
            final List<EventListener> listeners,
            final boolean updateMode,
            final String key) {

        // The list is iterated as given, so the caller passes a copy that will not change while
        // the task runs.
        this.source = source;
        this.listeners = listeners;
        this.updateMode = updateMode;
        this.key = key;
    }

    @Override
    public final void run() {
        for (final EventListener listener : this.listeners) {
            if (this.updateMode) {
                listener.onEventUpdated(this.source, this.key);
            } else {
                listener.onEventDispatched(this.source, this.key);
            }
        }
    }
}
