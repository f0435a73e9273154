package com.example.vpnflying.vo

import com.google.gson.annotations.SerializedName

/**
 * Answer of every API call; each endpoint fills only the fields it needs.
 */
data class ServerResponse(
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: Boolean = false,
    @SerializedName("code") val code: String? = null,
    @SerializedName("user") val user: User? = null,
    @SerializedName("nodes") val nodes: List<Node>? = null,
)
