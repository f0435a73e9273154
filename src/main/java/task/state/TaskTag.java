package task.state;

import androidx.annotation.AnyThread;

/** Marker interface for tasks. */
@AnyThread
public interface TaskTag {
}
