/*
 * Posts one fixed JSON payload to a fixed URI over HttpURLConnection. After every attempt, a
 * ResultListener decides whether to stop, or to wait and post again. send blocks its worker thread
 * through every post and sleep, and keeps no state between calls.
 */
package sdk.core.internal.network.sender;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.json.JsonValue;
import app.json.JsonValueWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a json payload to an endpoint, retrying as its {@link ResultListener} decides.
 */
public final class ReportSender {

    @NonNull
    public final Context context;

    @NonNull
    public final Uri uri;

    @NonNull
    public final JsonValueWrapper payload;

    public ReportSender(
            @NonNull final Context context,
            @NonNull final Uri uri,
            @NonNull final JsonValueWrapper payload) {
        this.context = context;
        this.uri = uri;
        this.payload = payload;
    }

    /**
     * Makes at most maxAttempts posts, each with the given timeout, until the listener answers
     * success or no retry.
     */
    @WorkerThread
    public void send(final int maxAttempts, final int timeoutMillis, @NonNull final ResultListener listener) {
        // Attempts count from 1. With a maxAttempts of 0 or less, no post is made and the listener
        // is never called.
        for (int attempt = 1; attempt <= maxAttempts; attempt++) {
            // Starts as failed with json null, so an exception before the status is read reaches
            // the listener as a hard failure with no data.
            boolean failed = true;
            JsonValue data = JsonValueWrapper.ofNull();
            try {
                final HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                try {
                    connection.setConnectTimeout(timeoutMillis);
                    connection.setReadTimeout(timeoutMillis);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(payload.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    final int code = connection.getResponseCode();
                    // Only 2xx counts as success. For example, 204 succeeds, while 301 and 404
                    // fail.
                    failed = code < 200 || code > 299;
                    // A failed status reads the error stream, which is null when the server sent
                    // no body, and then data stays json null.
                    final InputStream in = failed ? connection.getErrorStream() : connection.getInputStream();
                    if (in != null) {
                        data = JsonValueWrapper.parse(readText(in));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (final Exception e) {
                // no response; failed stays true
            }

            // Success, or a refusal to retry, ends the send. Otherwise the loop goes on until
            // maxAttempts, even if the listener keeps asking to retry.
            final TaskResult result = listener.onResult(attempt, failed, data);
            if (result.success || !result.retry) {
                return;
            }
            try {
                // A negative delay is clamped to 0. If the thread is interrupted, the interrupt
                // flag is restored and no further attempt is made.
                Thread.sleep(Math.max(0, result.retryDelayMillis));
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    @NonNull
    private static String readText(@NonNull final InputStream in) throws IOException {
        // Closes the stream once it is fully read. The bytes are decoded as UTF-8 only at the end,
        // so a character split across two 4096-byte reads stays whole.
        try (InputStream input = in) {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
