/*
 * Fetches Android connectivity, telephony and Wi-Fi managers from a Context. Each method returns a
 * non-null manager or throws UnsupportedOperationException. The connectivity and Wi-Fi lookups
 * check their permission before asking for the service; the telephony lookup has no permission
 * check. The methods are static and share no state.
 */
package device.services;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import vendor.common.support.util.PermissionUtils;

/**
 * Provides static methods to get system services.
 */
@AnyThread
public final class SystemServices {

    @NonNull
    public static ConnectivityManager getConnectivityManager(@NonNull final Context context) throws UnsupportedOperationException {
        // The permission check runs before the lookup, so a caller without ACCESS_NETWORK_STATE
        // gets an exception rather than a manager.
        if (!PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            throw new UnsupportedOperationException("Missing permission ACCESS_NETWORK_STATE");
        }
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, which is turned into an exception to keep the NonNull
        // contract.
        if (manager == null) {
            throw new UnsupportedOperationException("Unable to get ConnectivityManager");
        }
        return manager;
    }

    /**
     * @throws UnsupportedOperationException Thrown if the TelephonyManager cannot be retrieved
     */
    @NonNull
    public static TelephonyManager getTelephonyManager(@NonNull final Context context) throws UnsupportedOperationException {
        // Only a null result makes this method throw.
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            throw new UnsupportedOperationException("Cannot retrieve TelephonyManager");
        }
        return telephonyManager;
    }

    @NonNull
    public static WifiManager getWifiManager(@NonNull final Context context) throws UnsupportedOperationException {
        if (!PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            throw new UnsupportedOperationException("Missing permission ACCESS_WIFI_STATE");
        }
        // The Wi-Fi service is looked up through the application context rather than the Context
        // passed in.
        final WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            throw new UnsupportedOperationException("Unable to get WifiManager");
        }
        return manager;
    }

}
