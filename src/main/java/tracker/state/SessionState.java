/*
 * Empty marker type for session state; DeeplinkProcessor casts it to SessionStateStore.
 */
package tracker.state;

import androidx.annotation.AnyThread;

@AnyThread
public interface SessionState {

}
