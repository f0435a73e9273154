package com.example.vpnflying

import app.di.BaseVpnApplication

/**
 * The application: BaseVpnApplication builds the component and injects it on create. The instance
 * is kept so that code without a context can still reach the application.
 */
class VpnApplication : BaseVpnApplication() {

    override fun onCreate() {
        // Set before super.onCreate, so anything that runs there can already call getInstance.
        instance = this
        super.onCreate()
    }

    companion object {
        private lateinit var instance: VpnApplication

        @JvmStatic
        fun getInstance(): VpnApplication = instance
    }
}
