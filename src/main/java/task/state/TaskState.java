package task.state;

import androidx.annotation.AnyThread;

/** Describes the current state of an operation. */
@AnyThread
public enum TaskState {

    /** Operation has not started. */
    Pending,

    /** Operation has started. */
    Started,

    /** Operation has completed. */
    Completed
}
