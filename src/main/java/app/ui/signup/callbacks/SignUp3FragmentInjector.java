/*
 * One-method contract that accepts a SignUp3Fragment and returns nothing.
 */
package app.ui.signup.callbacks;

import com.example.vpnflying.ui.signup.SignUp3Fragment;

public interface SignUp3FragmentInjector {
    void injectSignUp3Fragment(SignUp3Fragment fragment);
}
