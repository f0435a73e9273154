/*
 * Navigation action from the first to the second sign-up screen that carries the email. Each read
 * of arguments builds a fresh Bundle with the key "email".
 */
package app.ui.signup.callbacks

import android.os.Bundle
import androidx.navigation.NavDirections
import com.expsolu.vpnflying.android.R

data class SignUp1ToSignUp2Directions(val email: String) : NavDirections {

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("email", email)
        }

    override val actionId: Int = R.id.action_signUp1Fragment_to_signUp2Fragment

    override fun toString(): String = "ActionSignUp1FragmentToSignUp2Fragment(email=$email)"
}
