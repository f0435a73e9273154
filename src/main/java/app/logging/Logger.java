package app.logging;

import androidx.annotation.AnyThread;

/**
 * Logging interface.
 */
@AnyThread
public interface Logger {}
