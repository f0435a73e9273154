/*
 * Immutable value bundling a version, app name and user id.
 */
package com.example.vpnflying.vo

data class AppInfo(
    val version:String,
    val appName:String,
    val userId:String
)
