/*
 * Builds a JSON error report from a failed thread and its throwable and hands it to a ReportSender
 * for the given endpoint. run calls buildErrorReport, which nests the result of buildMessage under
 * "data", then sends it with this object as the result listener. buildMessage flattens the app id,
 * thread name, exception class, message, leading stack frames, and the optional sdkVersion and
 * logs into one text field. sdkVersion and logs are mutable and must be assigned before run to
 * appear in the report.
 */
package crash.report;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import sdk.support.text.builders.StringBuilders;
import sdk.util.common.values.ValueUtil;
import app.json.JsonArrayView;
import app.json.JsonObjectView;
import app.json.JsonValue;
import app.json.JsonValueWrapper;
import app.json.SynchronizedJsonArray;
import app.json.SynchronizedJsonObject;
import app.logging.LogEntry;
import sdk.core.internal.network.sender.ReportSender;
import sdk.core.internal.network.sender.ResultListener;
import sdk.core.internal.network.sender.TaskResult;

import java.util.List;

/** Sends report of crashes. */
@AnyThread
public final class CrashReporter implements Runnable, ResultListener {

    /** App Context. */
    @NonNull
    public final Context context;

    /** Endpoint to send the signal to. */
    @NonNull
    public final Uri uri;

    /** App ID. */
    @NonNull
    public final String appId;

    /** The thread that failed. */
    @NonNull
    public final Thread thread;

    /** The error that occurred. */
    @NonNull
    public final Throwable error;

    /** SDK version. */
    @Nullable
    public String sdkVersion = null;

    /** Logs from the SDK. */
    @Nullable
    public List<LogEntry> logs = null;

    /** Creates with data. */
    public CrashReporter(
            @NonNull final Context context,
            @NonNull final Uri uri,
            @NonNull final String appId,
            @NonNull final Thread thread,
            @NonNull final Throwable error) {

        this.context = context;
        this.uri = uri;
        this.appId = appId;
        this.thread = thread;
        this.error = error;
    }

    /** Encode the error. */
    @NonNull
    public final JsonObjectView buildMessage() {
        final JsonObjectView object = SynchronizedJsonObject.empty();

        final JsonObjectView data = SynchronizedJsonObject.empty();
        data.putString("kochava_app_id", appId);
        data.putString("thread", thread.getName());

        final String errorClass = this.error.getClass().getName();
        data.putString("exception", errorClass);

        final String message = this.error.getMessage();
        // getMessage can return null, in which case the "message" key is left out of data rather
        // than written as null.
        if (message != null) {
            data.putString("message", message);
        }

        // No stack trace is added for an OutOfMemoryError.
        final StackTraceElement[] stack = this.error.getStackTrace();
        // The check compares the exact class name, so a subclass of OutOfMemoryError has a
        // different name and still gets its frames.
        if (!"java.lang.OutOfMemoryError".equals(errorClass)) {
            final JsonArrayView stackArray = SynchronizedJsonArray.create();
            // Only the first frames are kept, for example a 10-frame trace yields 3 entries, and
            // an empty trace still adds an empty "stack" array.
            for (int i = 0; i < Math.min(3, stack.length); ++i) {
                stackArray.addString(stack[i].toString(), true);
            }
            data.putArray("stack", stackArray);
        }

        if (sdkVersion != null) {
            data.putString("sdk_version", sdkVersion);
        }

        // A null list omits "logs" entirely, while an empty list adds an empty array.
        if (logs != null) {
            final JsonArrayView logsArray = SynchronizedJsonArray.create();
            for (final LogEntry log : logs) {
                // Each entry's toString is passed through ValueUtil.truncate with a limit of 200,
                // keeping the payload bounded however long a log line is.
                final String logLine = ValueUtil.truncate(log.toString(), 200);
                logsArray.addString(logLine, true);
            }
            data.putArray("logs", logsArray);
        }

        // The data object is serialized to a string, so the receiver gets a single text field
        // prefixed "sdk.internal " instead of nested JSON.
        final String finalMessage = StringBuilders.of("sdk.internal ")
                .append(data.toString()).toString();

        object.putString("message", finalMessage);

        return object;
    }

    /** Builds the report. */
    @NonNull
    public final synchronized JsonObjectView buildErrorReport() {
        final JsonObjectView object = SynchronizedJsonObject.empty();
        object.putString("action", "error");
        object.putString("kochava_app_id", appId);
        object.putObject("data", buildMessage());
        return object;
    }

    @Override
    @WorkerThread
    public final void run() {
        // Catching Throwable keeps any failure, including one while building the report, from
        // escaping the worker thread.
        try {
            final JsonObjectView object = buildErrorReport();
            (new ReportSender(
                    context,
                    uri,
                    new JsonValueWrapper(object)
            )).send(1, 20000, this);
        } catch (final Throwable ignored) { }
    }

    @Override
    @NonNull
    public final TaskResult onResult(
            final int attempt,
            final boolean isHardFailure,
            @NonNull final JsonValue data) {

        // The arguments are ignored, so every attempt yields the same result whatever the outcome
        // or response data.
        return new TaskResult(true, false, 0);
    }
}
