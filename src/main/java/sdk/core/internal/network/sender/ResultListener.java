package sdk.core.internal.network.sender;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.json.JsonValue;

/**
 * Judges each attempt of a {@link ReportSender}.
 */
public interface ResultListener {

    /**
     * Called after each attempt with its number (from 1), whether it failed (no connection or
     * a status other than 2xx) and the response body (json null when there is none).
     */
    @WorkerThread
    @NonNull
    TaskResult onResult(int attempt, boolean isHardFailure, @NonNull JsonValue data);
}
