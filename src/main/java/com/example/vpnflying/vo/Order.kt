/*
 * Order record that Gson fills from JSON keys matching each property name; every field is a
 * nullable String.
 */
package com.example.vpnflying.vo

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave fields null.
 */
data class Order (
    @SerializedName("discount")
    var discount:String? = null,
    @SerializedName("orderId")
    var orderId:String? = null,
    @SerializedName("price")
    var price:String? = null,
    @SerializedName("productId")
    var productId:String? = null,
    @SerializedName("quota")
    var quota:String? = null,
    @SerializedName("type")
    var type:String? = null
)
