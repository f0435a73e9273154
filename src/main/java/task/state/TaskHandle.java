package task.state;

import androidx.annotation.AnyThread;

/** Used to manage an operation. */
@AnyThread
public interface TaskHandle {

    /** Starts the operation. */
    void start();

    /** True when the operation has started. */
    boolean isStarted();

    /** Cancels the operation. */
    void cancel();

    /** True when the operation has been canceled. */
    boolean isCanceled();

    /** True when the operation has completed. */
    boolean isCompleted();
}
