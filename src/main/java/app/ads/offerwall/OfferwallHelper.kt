/*
 * Shows a Tapjoy offerwall placement once the Tapjoy connection succeeds. onConnectSuccess ties
 * the current user's name to Tapjoy, creates the placement and requests its content. showOfferwall
 * then shows that content only when it is ready. onContentShow reports to EventTracker and
 * requests the next content. Until a connection succeeds, placement stays null, so showOfferwall
 * returns false for a logged-in user.
 */
package app.ads.offerwall

import android.content.Context
import android.util.Log
import app.animation.EventTracker
import app.repository.Repository
import com.tapjoy.TJActionRequest
import com.tapjoy.TJConnectListener
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy
import kotlinx.coroutines.CoroutineScope

class OfferwallHelper(
    val context: Context,
    private val eventTracker: EventTracker,
    private val repository: Repository,
    private val appScope: CoroutineScope
) : TJConnectListener, TJPlacementListener {
    private var placement: TJPlacement? = null

    /**
     * Returns true when the login check ran for a missing user or when content was shown, and
     * false when a logged-in user has no ready content.
     */
    fun showOfferwall(): Boolean {
        if (repository.currentUser.value == null) {
            repository.isLoggedIn()
            return true
        }
        if (placement?.isContentReady == true) {
            placement?.showContent()
            return true
        }
        return false
    }

    override fun onConnectSuccess() {
        // If no user is present at connect time, no Tapjoy user ID is set here.
        repository.currentUser.value?.let {
            Tapjoy.setUserID(it.username)
        }
        placement = Tapjoy.getPlacement("OfferwallCampaign", this)?.apply {
            requestContent()
        }
        Log.d("TapjoyHelper", "onConnectSuccess: ")
    }

    override fun onConnectFailure() {
        Log.d("TapjoyHelper", "onConnectFailure: ")
    }

    override fun onRequestSuccess(placement: TJPlacement?) {
        Log.d("TapjoyHelper", "onRequestSuccess: ")
    }

    override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
        Log.d("TapjoyHelper", "onRequestFailure: ")
    }

    override fun onContentReady(placement: TJPlacement?) {
        Log.d("TapjoyHelper", "onContentReady: ")
    }

    override fun onContentShow(placement: TJPlacement) {
        eventTracker.onOfferwall()
        // Requesting again right after a show lets isContentReady turn true for the next
        // showOfferwall call.
        placement.requestContent()
    }

    override fun onContentDismiss(placement: TJPlacement?) {
    }

    override fun onPurchaseRequest(
        placement: TJPlacement?,
        request: TJActionRequest?,
        productId: String?
    ) {
    }

    override fun onRewardRequest(
        placement: TJPlacement,
        request: TJActionRequest,
        itemId: String,
        quantity: Int
    ) {
        Log.d("TapjoyHelper", "onRewardRequest: $itemId")
    }

    override fun onClick(placement: TJPlacement?) {
    }
}
