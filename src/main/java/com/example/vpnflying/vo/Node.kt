package com.example.vpnflying.vo

import app.flow.node.ProxyNode
import com.google.gson.annotations.SerializedName

/**
 * Every field but collapse carries SerializedName; collapse has no SerializedName and starts false.
 */
data class Node(
    @SerializedName("categoryIcon")
    var categoryIcon:String? = null,
    @SerializedName("categoryName")
    var categoryName:String? = null,
    @SerializedName("categoryOrder")
    var categoryOrder:String? = null,
    @SerializedName("locations")
    var locations:List<Location>? = null,
    var collapse:Boolean = false
): ProxyNode(){
    /**
     * Passes the locations list itself, so null locations also means no child entries.
     */
    override fun childNodes(): List<ProxyNode>? {
        return locations
    }
}
