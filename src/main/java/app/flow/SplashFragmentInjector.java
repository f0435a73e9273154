/*
 * Injection entry point the fragment-level component implements for SplashFragment.
 */
package app.flow;

import com.example.vpnflying.ui.SplashFragment;

public interface SplashFragmentInjector {

    void injectSplashFragment(SplashFragment fragment);
}
