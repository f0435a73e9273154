/*
 * Marker type for the value a DeeplinkListener receives after processing.
 */
package tracker.deeplink;

import androidx.annotation.AnyThread;

@AnyThread
public interface DeeplinkResult {}
