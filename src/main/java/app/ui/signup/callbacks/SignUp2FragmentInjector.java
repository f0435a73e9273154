/*
 * One-method contract that accepts a SignUp2Fragment and returns nothing.
 */
package app.ui.signup.callbacks;

import com.example.vpnflying.ui.signup.SignUp2Fragment;

public interface SignUp2FragmentInjector {
    void injectSignUp2Fragment(SignUp2Fragment fragment);
}
