/*
 * Sends a billing purchase to the server for verification along with the current user's
 * credentials, then refreshes the user info whatever the verification outcome.
 */
package app.repository

import android.util.Log
import com.android.billingclient.api.Purchase
import com.example.vpnflying.vo.RequestParams
import kotlinx.coroutines.withContext

suspend fun Repository.checkPurchaseCoroutine(purchase: Purchase) {
    // Username and token stay null when no user has been posted yet, and the request is still
    // sent.
    val username = mCurrentUser.value?.username
    val token = mCurrentUser.value?.token

    // Only the first SKU of the purchase becomes the productId.
    val allParams = with(purchase) {
        RequestParams(
            username = username,
            token = token,
            orderId = orderId,
            purchasePackage = packageName,
            productId = skus.get(0),
            purchaseTime =  purchaseTime,
            purchaseState = purchaseState,
            purchaseToken = purchaseToken,
            autoRenewing =  isAutoRenewing,
            quantity =  quantity
        )
    }
    Log.d("vpn-flying", "requestParams = $allParams")

    // Any exception from the call is swallowed and the result becomes null, so the user refresh
    // below still runs.
    val checkResult =
        try {
            mPurchaseApi.verifyPurchase(allParams)
        } catch (e: Exception) {
            Log.d("vpn-flying", "{e.message} = ${e.message}")
            null
        }
    Log.d("vpn-flying", "checkResult = $checkResult")

    withContext(mDefaultDispatcher) {
        updateUserInfoSuspend()
    }
}
