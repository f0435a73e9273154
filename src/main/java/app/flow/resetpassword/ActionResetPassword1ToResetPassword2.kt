/*
 * Directions from the first to the second reset password screen, passing the email as the argument
 * named email so the next screen knows which account is being reset.
 */
package app.flow.resetpassword

import android.os.Bundle
import androidx.navigation.NavDirections
import com.expsolu.vpnflying.android.R

class ActionResetPassword1ToResetPassword2(
        val email:String):NavDirections
        {

            // Each access creates its own Bundle containing one string entry.
            public override val arguments: Bundle get()
            {
                val result = Bundle()
                result.putString("email", email)
                return result
            }

            public override val actionId: Int get() = R.id.action_resetPassword1Fragment_to_resetPassword2Fragment

            // Identity first, then an exact class match, then email; for instance two instances
            // both built with the same address return true.
            public override fun equals(other: Any?): Boolean
            {
                if  (this === other) {
                    return true
                }
                if  (other == null || other.javaClass != javaClass) {
                    return false
                }
                other as ActionResetPassword1ToResetPassword2
                if ( this.email != other.email) {
                    return false
                }
                return true
            }

            // Consistent with equals because both look at email only.
            public override fun hashCode(): Int
            {
                return this.email.hashCode()
            }

            public override fun toString(): String
            = "ActionResetPassword1FragmentToResetPassword2Fragment(" + "email=" + this.email + ")"
        }
