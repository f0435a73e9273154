/*
 * Navigation action from the second to the third sign-up screen that carries the email. The
 * "email" Bundle is rebuilt on each read of arguments.
 */
package app.ui.signup.callbacks

import android.os.Bundle
import androidx.navigation.NavDirections
import com.expsolu.vpnflying.android.R

data class SignUp2ToSignUp3Directions(val email: String) : NavDirections {

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("email", email)
        }

    override val actionId: Int = R.id.action_signUp2Fragment_to_signUp3Fragment

    override fun toString(): String = "ActionSignUp2FragmentToSignUp3Fragment(email=$email)"
}
