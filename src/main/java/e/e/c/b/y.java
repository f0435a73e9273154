package e.e.c.b;

import android.content.Context;
import android.view.View;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import e.o.a.d_2;

/**
 * Holder of small static helpers that the shrinker merged into one class: the application context
 * provider of the component, the multi-state wrapper of a screen root, and the tracker's string
 * helpers.
 */
public final class y {

    private y() {
    }

    /**
     * The application context held by the component's context module.
     */
    public static Context applicationContext(ApplicationContextModule module) {
        return ApplicationContextModule_ProvideContextFactory.provideContext(module);
    }

    /**
     * Wraps a screen root in a multi-state container; the container is what the screen shows.
     */
    public static d_2 multiState(View view) {
        return d_2.bind(view);
    }

    /**
     * The first of the two values that is set (not null or blank), else null.
     */
    public static String coalesce(String first, String second) {
        if (!isBlank(first)) {
            return first;
        }
        // The second value is used only when the first is blank. When both are blank the result is
        // null, never an empty string.
        return isBlank(second) ? null : second;
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String value) {
        // trim drops characters up to U+0020 at both ends, so text of only spaces, tabs or
        // newlines counts as blank.
        return value == null || value.trim().isEmpty();
    }

    /**
     * The text parsed as an int, or the fallback when it is not a number.
     */
    public static int parseInt(String value, int fallback) {
        try {
            // A null value also throws NumberFormatException and gives the fallback. Surrounding
            // spaces are not trimmed: " 7" gives the fallback.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
