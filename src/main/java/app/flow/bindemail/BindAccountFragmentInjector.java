/*
 * One-method contract that accepts a BindAccountFragment and returns nothing.
 */
package app.flow.bindemail;

import com.example.vpnflying.ui.bind.BindAccountFragment;

public interface BindAccountFragmentInjector {

    void injectBindAccountFragment(BindAccountFragment fragment);
}
