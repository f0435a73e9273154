/*
 * Directions for the first step of password retrieval, carrying the email to the second screen as
 * the navigation argument email.
 */
package app.flow.retrieve

import android.os.Bundle
import androidx.navigation.NavDirections
import com.expsolu.vpnflying.android.R

class ActionRetrievePassword1ToRetrievePassword2(
        val email:String):NavDirections
        {

            // Built anew on each read, so the Bundle always reflects the email given at
            // construction, which cannot change since it is a val.
            public override val arguments: Bundle get()
            {
                val result = Bundle()
                result.putString("email", email)
                return result
            }

            public override val actionId: Int get() = R.id.action_retrievePassword1Fragment_to_retrievePassword2Fragment

            // Equality needs the same runtime class and the same email; a null or any other type
            // gives false.
            public override fun equals(other: Any?): Boolean
            {
                if  (this === other) {
                    return true
                }
                if  (other == null || other.javaClass != javaClass) {
                    return false
                }
                other as ActionRetrievePassword1ToRetrievePassword2
                if ( this.email != other.email) {
                    return false
                }
                return true
            }

            public override fun hashCode(): Int
            {
                return this.email.hashCode()
            }

            public override fun toString(): String
            = "ActionRetrievePassword1FragmentToRetrievePassword2Fragment(" + "email=" + this.email + ")"
        }
