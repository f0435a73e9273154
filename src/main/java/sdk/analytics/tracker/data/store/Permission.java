package sdk.analytics.tracker.data.store;

import androidx.annotation.AnyThread;

/**
 * A kind of data a {@link consent.status.ConsentPolicy consent policy} permits or blocks.
 */
@AnyThread
public interface Permission {
}
