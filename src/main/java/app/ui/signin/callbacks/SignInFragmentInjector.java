/*
 * One-method contract that accepts a SignInFragment and returns nothing.
 */
package app.ui.signin.callbacks;

import com.example.vpnflying.ui.signin.SignInFragment;

public interface SignInFragmentInjector {

    void injectSignInFragment(SignInFragment fragment);
}
