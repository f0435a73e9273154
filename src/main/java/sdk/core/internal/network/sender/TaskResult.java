package sdk.core.internal.network.sender;

import androidx.annotation.AnyThread;

/**
 * Outcome of one send attempt as judged by a {@link ResultListener}.
 */
@AnyThread
public final class TaskResult {

    /** The report is done with; no further attempt is made. */
    public final boolean success;

    /** Another attempt may be made, if attempts are left. */
    public final boolean retry;

    /** Wait before the next attempt. */
    public final int retryDelayMillis;

    /**
     * Nothing ties the flags together. Any combination is accepted, and ReportSender reads success
     * before retry.
     */
    public TaskResult(final boolean success, final boolean retry, final int retryDelayMillis) {
        this.success = success;
        this.retry = retry;
        this.retryDelayMillis = retryDelayMillis;
    }
}
