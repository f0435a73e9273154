/*
 * Seven named check outcomes; ordinals follow declaration order, OK first.
 */
package com.example.vpnflying.vo

enum class CheckState{
    OK,
    CONNECTION_LIMIT,
    REQUIRE_HIGH_LEVEL,
    ACCOUNT_EXPIRED,
    UNKNOWN,
    NO_ACCOUNT,
    NO_LOCATION
}
