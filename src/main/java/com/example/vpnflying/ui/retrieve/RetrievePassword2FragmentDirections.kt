/*
 * Builds the navigation action from the second to the third retrieve-password step, passing the
 * email along as its argument.
 */
package com.example.vpnflying.ui.retrieve

import app.flow.retrieve.ActionRetrievePassword2ToRetrievePassword3

/**
 * Actions leaving RetrievePassword2Fragment.
 */
object RetrievePassword2FragmentDirections {

    fun actionRetrievePassword2ToRetrievePassword3(email: String): ActionRetrievePassword2ToRetrievePassword3 =
        ActionRetrievePassword2ToRetrievePassword3(email)
}
