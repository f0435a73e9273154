/*
 * One-method contract that accepts a ResetPassword2Fragment and returns nothing.
 */
package app.flow.resetpassword;

import com.example.vpnflying.ui.reset.ResetPassword2Fragment;

public interface ResetPassword2FragmentInjector {
    void injectResetPassword2Fragment(ResetPassword2Fragment fragment);
}
