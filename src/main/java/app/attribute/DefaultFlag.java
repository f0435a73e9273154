/*
 * Holds a name and enabled state fixed at construction and returns them unchanged through the Flag
 * accessors; both fields are final and public, so callers may also read them directly.
 */
package app.attribute;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Default implementation for {@link Flag}.
 */
@AnyThread
public final class DefaultFlag implements Flag {
    
    @NonNull
    public final String name;
    
    public final boolean enabled;
    
    public DefaultFlag(
            final @NonNull String name,
            final @NonNull String description,
            final boolean enabled
    ) {
        this.name = name;
        this.enabled = enabled;
    }
    
    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
    
    @Override
    @NonNull
    public final String getName() {
        return this.name;
    }
}
