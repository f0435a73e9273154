package com.example.vpnflying.vo

import app.flow.node.ProxyNode as c_2
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field but collapse carries b_2; collapse has no b_2 and starts false.
 */
data class Node(
    @b_2("categoryIcon")
    var categoryIcon:String? = null,
    @b_2("categoryName")
    var categoryName:String? = null,
    @b_2("categoryOrder")
    var categoryOrder:String? = null,
    @b_2("locations")
    var locations:List<Location>? = null,
    var collapse:Boolean = false
): c_2(){
    /**
     * Passes the locations list itself, so null locations also means no child entries.
     */
    override fun childNode(): List<c_2>? {
        return locations
    }
}
