package com.example.vpnflying.vo

import app.flow.node.ProxyNode
import com.google.gson.annotations.SerializedName

/**
 * Every field but selected carries SerializedName and defaults to null; selected has no
 * SerializedName and starts false.
 */
data class Location(
    @SerializedName("dnsName")
    var dnsName:String? = null,
    @SerializedName("isTest")
    var isTest: Boolean? = null,
    @SerializedName("isUsable")
    var isUsable : Boolean? = null,
    @SerializedName("isVip")
    var isVip:Boolean? = null,
    @SerializedName("locationIcon")
    var locationIcon: String? = null,
    @SerializedName("locationName")
    var locationName:String? = null,
    @SerializedName("locationOrder")
    var locationOrder:String? = null,
    @SerializedName("remoteId")
    var remoteId:String? = null,
    var selected:Boolean = false
): ProxyNode(){
    /**
     * Always returns null, whereas Node returns its locations, so a Location never supplies child
     * entries.
     */
    override fun childNodes(): List<ProxyNode>? {
        return null
    }
}
