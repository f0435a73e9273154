/*
 * One-method contract that accepts a BindEmail3Fragment and returns nothing.
 */
package app.flow.bindemail;

import com.example.vpnflying.ui.bind.BindEmail3Fragment;

public interface BindEmail3FragmentInjector {

    void injectBindEmail3Fragment(BindEmail3Fragment fragment);
}
