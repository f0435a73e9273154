/*
 * One-method contract that accepts a BindEmail2Fragment and returns nothing.
 */
package app.flow.bindemail;

import com.example.vpnflying.ui.bind.BindEmail2Fragment;

public interface BindEmail2FragmentInjector {

    void injectBindEmail2Fragment(BindEmail2Fragment fragment);
}
