/*
 * Marker interface that any thread may use; declares no members.
 */
package app.tracker.base;

import androidx.annotation.AnyThread;

@AnyThread
public interface TrackerMarker {}
