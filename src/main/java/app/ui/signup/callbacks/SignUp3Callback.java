package app.ui.signup.callbacks;

import com.example.vpnflying.ui.signup.SignUp3Fragment;

/**
 * Handler that receives the third sign-up fragment it acts on.
 */
public interface SignUp3Callback {
    void handleSignUp3(SignUp3Fragment fragment);
}
