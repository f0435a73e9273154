package com.example.vpnflying.vo

import app.flow.node.ProxyNode as c_2
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field but selected carries b_2 and defaults to null; selected has no b_2 and starts false.
 */
data class Location(
    @b_2("dnsName")
    var dnsName:String? = null,
    @b_2("isTest")
    var isTest: Boolean? = null,
    @b_2("isUsable")
    var isUsable : Boolean? = null,
    @b_2("isVip")
    var isVip:Boolean? = null,
    @b_2("locationIcon")
    var locationIcon: String? = null,
    @b_2("locationName")
    var locationName:String? = null,
    @b_2("locationOrder")
    var locationOrder:String? = null,
    @b_2("remoteId")
    var remoteId:String? = null,
    var selected:Boolean = false
): c_2(){
    /**
     * Always returns null, whereas Node returns its locations, so a Location never supplies child
     * entries.
     */
    override fun childNode(): List<c_2>? {
        return null
    }
}
