// Stand-in for Huawei's install referrer client (ads-installreferrer, not served): this machine has no HMS Core, so a connection answers SERVICE_UNAVAILABLE.
package com.huawei.hms.ads.installreferrer.api

import android.content.Context
import android.os.RemoteException
import java.io.IOException

interface InstallReferrerStateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)
    fun onInstallReferrerServiceDisconnected()
}

/** The referrer with its click and install-begin times in seconds. */
open class ReferrerDetails(
    private val installReferrer: String,
    private val referrerClickTimestampSeconds: Long,
    private val installBeginTimestampSeconds: Long,
) {
    fun getInstallReferrer() = installReferrer
    fun getReferrerClickTimestampSeconds() = referrerClickTimestampSeconds
    fun getInstallBeginTimestampSeconds() = installBeginTimestampSeconds
}

abstract class InstallReferrerClient {
    abstract fun startConnection(listener: InstallReferrerStateListener)
    abstract fun endConnection()
    @Throws(RemoteException::class, IOException::class)
    abstract fun getInstallReferrer(): ReferrerDetails

    class Builder internal constructor(private val context: Context) {
        fun build(): InstallReferrerClient = NoService()
    }

    /** The client where HMS Core is missing. */
    private class NoService : InstallReferrerClient() {
        override fun startConnection(listener: InstallReferrerStateListener) = listener.onInstallReferrerSetupFinished(1) // SERVICE_UNAVAILABLE
        override fun endConnection() {}
        override fun getInstallReferrer(): ReferrerDetails = throw IOException("HMS Core is missing")
    }

    companion object {
        @JvmStatic fun newBuilder(context: Context) = Builder(context)
    }
}
