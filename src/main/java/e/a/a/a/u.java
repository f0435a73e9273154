package e.a.a.a;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Host of the app's merged static helpers: the three dispatchers and the build's debug flag.
 */
public final class u {

    public static CoroutineDispatcher defaultDispatcher() {
        return Dispatchers.getDefault();
    }

    public static CoroutineDispatcher ioDispatcher() {
        return Dispatchers.getIO();
    }

    public static CoroutineDispatcher mainDispatcher() {
        return Dispatchers.getMain();
    }

    /**
     * True for a debug build: requests and responses travel as plain JSON with the X-DEV/X-DE
     * headers. Read from the system property vpnflying.debug, false by default.
     */
    public static boolean isDebug() {
        // Boolean.parseBoolean gives true only for "true", in any letter case. Any other value, or
        // no property set, gives false.
        return Boolean.parseBoolean(System.getProperty("vpnflying.debug", "false"));
    }
}
