/*
 * Connects Google Play Billing to the app. The class is itself the listener for connection state,
 * purchase updates, acknowledgements and consumption on the shared billingClient. After setup
 * finishes it requests details for the fixed in-app and subscription SKU lists, and
 * launchPurchaseFlow later looks a SKU up in those details to start a purchase. Each completed
 * purchase is split by whether its first SKU contains "subscription": subscriptions are
 * acknowledged and all others are consumed. Purchases that were not already acknowledged are then
 * checked with the server through the repository.
 */
package app.billing

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.animation.EventTracker
import app.repository.checkPurchaseCoroutine
import app.repository.Repository
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingService(
    private val ioDispatcher: CoroutineDispatcher,
    private val appScope: CoroutineScope,
    private val eventTracker: EventTracker,
    private val repository: Repository
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
    BillingClientStateListener, ConsumeResponseListener {

    /**
     * Must be assigned before any callback, launchPurchaseFlow or getUrl runs, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient

    /**
     * Stays null until it is set from outside this class, and while null, launchPurchaseFlow shows
     * the failure toast for every in-app SKU.
     */
    @JvmField
    var inAppSkuDetails: List<SkuDetails>? = null
    @JvmField
    var subscriptionSkuDetails: List<SkuDetails>? = null

    val readyState = MutableLiveData<Boolean>()

    /**
     * Non-OK results and null lists are ignored. Each purchase gets its own coroutine on appScope,
     * moved to ioDispatcher, so several purchases run at the same time in no fixed order.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {

            for (purchase in purchases) {
                appScope.launch {
                    withContext(ioDispatcher) {
                        Log.d(TAG, "purchase = $purchase")

                        // Pending and other non-purchased states stop here, so they are never
                        // acknowledged, consumed or checked with the server.
                        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                            return@withContext
                        }

                        // Only the first SKU is looked at. For example, the month subscription SKU
                        // contains "subscription" and is acknowledged, while the gb5 in-app SKU
                        // does not and is consumed.
                        val isSubsSku = purchase.skus[0].contains("subscription")

                        if (isSubsSku) {
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                if (!purchase.isAcknowledged) {
                                    val acknowledgePurchaseParams =
                                        AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(
                                                purchase.purchaseToken
                                                    ?: throw IllegalArgumentException(
                                                        "Purchase token must be set"
                                                    )
                                            )
                                            .build()
                                    billingClient.acknowledgePurchase(
                                        acknowledgePurchaseParams,
                                        this@BillingService
                                    )
                                }
                            }
                        } else {
                            // In-app purchases are consumed every time they arrive, whether
                            // acknowledged or not, and the result is reported to
                            // onConsumeResponse.
                            val consumeParams =
                                ConsumeParams.newBuilder()
                                    .setPurchaseToken(
                                        purchase.purchaseToken
                                            ?: throw IllegalArgumentException("Purchase token must be set")
                                    )
                                    .build()
                            billingClient.consumeAsync(consumeParams, this@BillingService)
                        }

                        // This reads the value that came with the purchase, before the requests
                        // above were made. A subscription acknowledged just now therefore still
                        // goes on to the server check.
                        if (purchase.isAcknowledged) {
                            return@withContext
                        }

                        // The server check runs on the repository's own dispatcher, and its result
                        // is only logged.
                        val checkResult =
                            withContext(
                                repository.ioDispatcher,
                                { repository.checkPurchaseCoroutine(purchase) }
                            )

                        Log.d(TAG, "checkResult = $checkResult")
                    }
                }
            }

        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.d(TAG, "onAcknowledgePurchaseResponse: ${billingResult.debugMessage}")
    }

    /**
     * Both SKU detail queries are sent whatever the result code is, one right after the other.
     * Their replies go to listeners that receive this service.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {

        run {
            val skuList = ArrayList<String>()
            skuList.addAll(inAppSkus)

            val params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build()

            billingClient.querySkuDetailsAsync(params, InAppSkuDetailsListener(this))

            val subsParams = SkuDetailsParams.newBuilder()
                .setSkusList(ArrayList<String>().apply {
                    addAll(subscriptionSkus)
                })
                .setType(BillingClient.SkuType.SUBS)
                .build()

            billingClient.querySkuDetailsAsync(subsParams, SubsSkuDetailsListener(this))
        }

        Log.d(TAG, "onBillingSetupFinished: ${billingResult.debugMessage}")
    }

    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected: ")
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        Log.d(TAG, "onConsumeResponse: ${billingResult.debugMessage}")
    }

    /**
     * A SKU containing "subscription" is searched for in subscriptionSkuDetails and any other SKU
     * in inAppSkuDetails. If there is no match, including when a list is still null,
     * InitFailureToast runs on the UI thread and no flow starts.
     */
    fun launchPurchaseFlow(activity: Activity, sku: String) {
        Log.d(TAG, "sku = $sku")

        val skuDetails = if (sku.contains("subscription")) {
            subscriptionSkuDetails?.firstOrNull { it.sku == sku }
        } else {
            inAppSkuDetails?.firstOrNull { it.sku == sku }
        }

        if (skuDetails == null) {
            activity.runOnUiThread(InitFailureToast(activity))
            return
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Hands onUrlGet the store page for managing the user's subscription.
     */
    fun getUrl(onUrlGet: (String) -> Unit) {
        // A new SubscriptionUrlHandler is built for each query result and receives both the result
        // and the purchase list.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchases ->
            SubscriptionUrlHandler(this, onUrlGet).handlePurchases(result, purchases)
        }
    }

    companion object {
        private const val TAG = "BillingService"

        /**
         * Every entry contains "subscription", and that is the test that sends these SKUs down the
         * acknowledge path and the subscription lookup.
         */
        @JvmField
        val subscriptionSkus: List<String> = listOf(
            "com.expsolu.vpnflying.android.subscription.month",
            "com.expsolu.vpnflying.android.subscription.half.year",
            "com.expsolu.vpnflying.android.subscription.year"
        )

        /**
         * No entry contains "subscription", so these SKUs are consumed after purchase and looked
         * up in inAppSkuDetails.
         */
        val inAppSkus =
            listOf(
                "com.expsolu.vpnflying.android.inapp.gb1",
                "com.expsolu.vpnflying.android.inapp.gb5",
                "com.expsolu.vpnflying.android.inapp.gb10",
                "com.expsolu.vpnflying.android.inapp.gb50",
                "com.expsolu.vpnflying.android.inapp.gb100",
                "com.expsolu.vpnflying.android.inapp.gb200",
            )
    }
}
