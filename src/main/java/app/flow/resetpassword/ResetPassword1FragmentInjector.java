/*
 * One-method contract that accepts a ResetPassword1Fragment and returns nothing.
 */
package app.flow.resetpassword;

import com.example.vpnflying.ui.reset.ResetPassword1Fragment;

public interface ResetPassword1FragmentInjector {
    void injectResetPassword1Fragment(ResetPassword1Fragment fragment);
}
