/*
 * Builds the action to BindEmail3Fragment, passing the email on as its only argument.
 */
package com.example.vpnflying.ui.bind

import app.flow.bindemail.ActionBindEmail2ToBindEmail3

/**
 * Actions leaving BindEmail2Fragment.
 */
object BindEmail2FragmentDirections {

    fun actionBindEmail2ToBindEmail3(email: String): ActionBindEmail2ToBindEmail3 =
        ActionBindEmail2ToBindEmail3(email)
}
