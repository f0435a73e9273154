/*
 * One-method contract that accepts a HomeFragment and returns nothing.
 */
package app.ui.home.callbacks;

import com.example.vpnflying.ui.home.HomeFragment;

public interface HomeFragmentInjector {

    void injectHomeFragment(HomeFragment fragment);
}
