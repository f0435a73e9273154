package com.example.vpnflying.vo

import com.google.gson.annotations.SerializedName

/**
 * Body of every API request. Email and the verification code come first, as callers pass them by
 * position; unset fields are null and left out of the JSON.
 */
data class RequestParams(
    @SerializedName("email") var email: String? = null,
    @SerializedName("code") var code: String? = null,
    @SerializedName("password") var password: String? = null,
    @SerializedName("username") var username: String? = null,
    @SerializedName("token") var token: String? = null,
    @SerializedName("reset") var reset: String? = null,
    @SerializedName("recommender") var recommender: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("deviceID") var deviceID: String? = null,
    @SerializedName("dnsName") var dnsName: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("orderId") var orderId: String? = null,
    @SerializedName("purchasePackage") var purchasePackage: String? = null,
    @SerializedName("productId") var productId: String? = null,
    @SerializedName("purchaseTime") var purchaseTime: Long? = null,
    @SerializedName("purchaseState") var purchaseState: Int? = null,
    @SerializedName("purchaseToken") var purchaseToken: String? = null,
    @SerializedName("autoRenewing") var autoRenewing: Boolean? = null,
    @SerializedName("quantity") var quantity: Int? = null,
)
