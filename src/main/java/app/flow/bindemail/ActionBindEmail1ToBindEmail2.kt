/*
 * Navigation directions for the first step of the email binding flow: they carry the user's email,
 * which the destination reads from the arguments Bundle under the key email.
 */
package app.flow.bindemail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.expsolu.vpnflying.android.R

class ActionBindEmail1ToBindEmail2(
        val email:String):NavDirections
        {

            // Builds a new Bundle on every read, so changes to one returned Bundle do not reach
            // this object.
            public override val arguments: Bundle get()
            {
                val result = Bundle()
                result.putString("email", email)
                return result
            }

            public override val actionId: Int get() = R.id.action_bindEmail1Fragment_to_bindEmail2Fragment

            // Equal only to another instance of exactly this class holding the same email, so two
            // directions built from the same address compare equal and, because hashCode uses
            // email alone, share a hash.
            public override fun equals(other: Any?): Boolean
            {
                if  (this === other) {
                    return true
                }
                if  (other == null || other.javaClass != javaClass) {
                    return false
                }
                other as ActionBindEmail1ToBindEmail2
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
            = "ActionBindEmail1FragmentToBindEmail2Fragment(" + "email=" + this.email + ")"
        }
