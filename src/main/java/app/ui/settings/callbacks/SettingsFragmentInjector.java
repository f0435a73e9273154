/*
 * One-method contract that accepts a SettingsFragment and returns nothing.
 */
package app.ui.settings.callbacks;

import com.example.vpnflying.ui.settings.SettingsFragment;

public interface SettingsFragmentInjector {

    void injectSettingsFragment(SettingsFragment fragment);
}
