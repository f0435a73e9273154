/*
 * One-method contract that accepts a BindEmail1Fragment and returns nothing.
 */
package app.flow.bindemail;

import com.example.vpnflying.ui.bind.BindEmail1Fragment;

public interface BindEmail1FragmentInjector {

    void injectBindEmail1Fragment(BindEmail1Fragment fragment);
}
