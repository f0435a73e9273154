/*
 * One-method contract that accepts an AboutFragment and returns nothing.
 */
package app.ui.settings.callbacks;

import com.example.vpnflying.ui.settings.AboutFragment;

public interface AboutFragmentInjector {
    void injectAboutFragment(AboutFragment fragment);
}
