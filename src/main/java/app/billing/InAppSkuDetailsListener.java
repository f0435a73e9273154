/*
 * Receives the result of an in-app product details query, logs the billing debug message and
 * stores the returned list on the owning BillingService.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InAppSkuDetailsListener implements SkuDetailsResponseListener {

	public final BillingService owner;

	public InAppSkuDetailsListener(BillingService owner) {
		this.owner = owner;
	}

	@Override
	public final void onSkuDetailsResponse(BillingResult result, List inSkuDetails) {

		Intrinsics.checkNotNullParameter(owner, "this$0");
		Intrinsics.checkNotNullParameter(result, "result");
		Log.d("BillingService", "queryInAppSkuDetails: " + result.getDebugMessage());
		// The list is stored whatever the response code, replacing any earlier value.
		owner.inAppSkuDetails = inSkuDetails;
	}
}
