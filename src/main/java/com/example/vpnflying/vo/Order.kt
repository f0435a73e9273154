package com.example.vpnflying.vo

import com.google.gson.annotations.SerializedName as b_2

/**
 * All six fields, price and quota included, are nullable strings, so numbers must be parsed by
 * callers.
 */
data class Order (
    @b_2("discount")
    var discount:String? = null,
    @b_2("orderId")
    var orderId:String? = null,
    @b_2("price")
    var price:String? = null,
    @b_2("productId")
    var productId:String? = null,
    @b_2("quota")
    var quota:String? = null,
    @b_2("type")
    var type:String? = null
)
