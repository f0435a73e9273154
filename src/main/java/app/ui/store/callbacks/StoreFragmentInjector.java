/*
 * One-method contract that accepts a StoreFragment and returns nothing.
 */
package app.ui.store.callbacks;

import com.example.vpnflying.ui.store.StoreFragment;

public interface StoreFragmentInjector {

    void injectStoreFragment(StoreFragment fragment);
}
