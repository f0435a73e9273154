/*
 * Checks a permission through the given Context.
 */
package vendor.common.support.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Permission checks.
 */
@AnyThread
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * True when this app holds the given permission.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        // During an incoming IPC call this checks the calling process; outside one, it checks this
        // app.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
