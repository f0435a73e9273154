/*
 * Supplies a non-null JSON object view on demand, from any thread.
 */
package tracker.deeplink.process;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import app.json.JsonObjectView;

@AnyThread
public interface DeeplinkProvider {

    @NonNull
    JsonObjectView provide();
}
