/*
 * Hosts the app's content layout and, when created, starts the services it needs. It binds the VPN
 * service and lets the connector follow the activity lifecycle, builds a billing client whose
 * purchase and connection callbacks go to billingService, and connects Tapjoy with a key from
 * resources. onDestroy closes the billing connection opened here, and onStart and onStop report
 * the activity's visibility to Tapjoy.
 */
package com.example.vpnflying.ui

import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.ads.offerwall.OfferwallHelper
import app.billing.BillingService
import app.repository.Repository
import com.android.billingclient.api.BillingClient
import com.example.vpnflying.databinding.ActivityMainBinding
import com.example.vpnflying.util.VpnConnector
import com.expsolu.vpnflying.android.R
import com.tapjoy.Tapjoy
import dagger.hilt.android.AndroidEntryPoint
import e.a.a.a.u
import java.util.Hashtable
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var vpnConnector: VpnConnector

    @Inject
    lateinit var tapjoyHelper: OfferwallHelper

    @Inject
    lateinit var billingService: BillingService

    @Inject
    lateinit var repository: Repository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the splash screen library requires for the splash to
        // take effect.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        vpnConnector.bindVpnService(this)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // vpn 服务监听
        lifecycle.addObserver(vpnConnector)

        // The client is stored on billingService before startConnection is called with it, so billingService
        // already holds the client when that call runs.
        val billingClient = BillingClient.newBuilder(this).setListener(billingService).enablePendingPurchases().build()
        billingService.billingClient = billingClient
        billingClient.startConnection(billingService)

        // Stays empty unless u.isDebug() returns true, so Tapjoy otherwise connects with no extra
        // options.
        val connectTapjoyFlags = Hashtable<String, Any>()

        // For debugging purposes
        if (u.isDebug()) {
            connectTapjoyFlags["TJC_OPTION_ENABLE_LOGGING"] = "true"
            Tapjoy.setDebugEnabled(true)
        }

        // Connect with the Tapjoy server.
        Tapjoy.connect(tapjoyHelper.context, tapjoyHelper.context.getString(R.string.tapjoy_key), connectTapjoyFlags, tapjoyHelper)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Relies on onCreate having assigned billingClient; endConnection releases the connection
        // started there.
        billingService.billingClient.endConnection()
    }

    override fun onStart() {
        super.onStart()
        Tapjoy.onActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        Tapjoy.onActivityStop(this)
    }
}
