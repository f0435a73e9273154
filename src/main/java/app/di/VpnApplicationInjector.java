/*
 * Injection entry point the root component implements to fill a VpnApplication's dependencies.
 */
package app.di;

import com.example.vpnflying.VpnApplication;

public interface VpnApplicationInjector {

    void injectApp(VpnApplication app);
}
