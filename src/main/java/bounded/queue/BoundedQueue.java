package bounded.queue;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Size;

import java.util.concurrent.ArrayBlockingQueue;

/** Blocking queue with a maximum capacity. */
@AnyThread
public final class BoundedQueue<T> {

    /** The internal list of items backing the queue. */
    @NonNull
    public final ArrayBlockingQueue<T> queue;

    /** Creates a queue with the given max {@code capacity}. */
    public BoundedQueue(@Size(min = 1) final int capacity) {
        // ArrayBlockingQueue rejects a capacity below 1, so zero or negative requests become a
        // one-slot queue.
        queue = new ArrayBlockingQueue<>(Math.max(1, capacity));
    }
}
