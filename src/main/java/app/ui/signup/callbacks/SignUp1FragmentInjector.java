/*
 * One-method contract that accepts a SignUp1Fragment and returns nothing.
 */
package app.ui.signup.callbacks;

import com.example.vpnflying.ui.signup.SignUp1Fragment;

public interface SignUp1FragmentInjector {
    void injectSignUp1Fragment(SignUp1Fragment fragment);
}
