/*
 * Builds the navigation action from the first to the second retrieve-password step, passing the
 * email along as its argument.
 */
package com.example.vpnflying.ui.retrieve

import app.flow.retrieve.ActionRetrievePassword1ToRetrievePassword2

/**
 * Actions leaving RetrievePassword1Fragment.
 */
object RetrievePassword1FragmentDirections {

    fun actionRetrievePassword1ToRetrievePassword2(email: String): ActionRetrievePassword1ToRetrievePassword2 =
        ActionRetrievePassword1ToRetrievePassword2(email)
}
