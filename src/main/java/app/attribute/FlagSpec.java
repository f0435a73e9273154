/*
 * Read-only contract exposing a flag's name and enabled state.
 */
package app.attribute;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * A flag.
 */
@AnyThread
public interface FlagSpec {
    boolean isEnabled();
    
    @NonNull
    String getName();
}
