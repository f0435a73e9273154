// Stand-in for the Kochava payload (obfuscated member names kept): the payload's JSON; [c] sends it, and with no Kochava service here the send fails.
package com.kochava.tracker.payload.internal

import android.content.Context
import android.net.Uri
import app.json.JsonObjectView
import app.json.SynchronizedJsonObject
import app.network.NetworkResult
import sdk.analytics.tracker.payload.internal.PayloadData
import tracker.payload.PayloadRequest
import tracker.state.SessionState

class Payload private constructor(kind: String, startTime: Long, time: Long) : PayloadRequest, PayloadData {
    private val data: JsonObjectView = SynchronizedJsonObject.empty().apply {
        putString("action", kind)
        putLong("start_time", startTime)
        putLong("time", time)
    }

    fun c(context: Context, retryCount: Int, networking: Any?): NetworkResult = NetworkResult(false, null)

    fun f(context: Context, state: SessionState) {}

    override fun toString() = data.toString()

    companion object {
        @JvmStatic fun i(kind: tracker.payload.Permission, startTime: Long, sessionId: String, time: Long, uri: Uri): PayloadRequest =
            Payload(kind.name, startTime, time).apply {
                data.putString("session_id", sessionId)
                data.putString("uri", uri.toString())
            }

        @JvmStatic fun j(
            kind: sdk.analytics.tracker.payload.internal.Permission,
            startTime: Long,
            identity: Any?,
            time: Long,
            uptime: Any?,
            state: Any?,
            stateCount: Any?,
        ): PayloadData = Payload(kind.name, startTime, time).apply {
            data.putString("kochava_device_id", identity.toString())
            data.putString("uptime", uptime.toString())
            data.putString("state", state.toString())
            data.putString("state_count", stateCount.toString())
        }
    }
}
