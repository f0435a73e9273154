/*
 * Builds the Play Store subscription management link for the user's purchases and hands it to the
 * onUrlGet callback. The SKUs in BillingService.subscriptionSkus are tried in order. The first one
 * that equals the first SKU of some purchase gives a link naming that SKU and the app's package.
 * When none match, the general subscriptions page is sent instead.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.example.vpnflying.VpnApplication;

import com.android.billingclient.api.BillingResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class SubscriptionUrlHandler {

	public final BillingService owner;

	public final Function1 onUrlGet;

	public SubscriptionUrlHandler(BillingService owner, Function1 onUrlGet) {
		this.owner = owner;
		this.onUrlGet = onUrlGet;
	}

	public final void handlePurchases(BillingResult result, List purchases) {

		Intrinsics.checkNotNullParameter(owner, "this$0");
		Intrinsics.checkNotNullParameter(onUrlGet, "$onUrlGet");
		Intrinsics.checkNotNullParameter(result, "$noName_0");
		Intrinsics.checkNotNullParameter(purchases, "purchases");
		String url;

		// The callback runs exactly once: on the first matching SKU, followed by return, or with
		// the general link after the loop ends.
		for (String sku : BillingService.subscriptionSkus) {

			Iterator it = purchases.iterator();

			Purchase purchase = null;

			while (it.hasNext()) {

				purchase = (Purchase) it.next();

				// Only the first SKU of each purchase is compared; purchase is reset to null on a
				// mismatch, so running off the end of the list leaves it null, meaning no match.
				if (Intrinsics.areEqual(sku, purchase.getSkus().get(0))) {
					break;
				}
				purchase = null;
			}
			if (purchase == null) {
				continue;
			}
			url = "https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + VpnApplication.getInstance().getPackageName();
			onUrlGet.invoke(url);
			return;
		}
		url = "https://play.google.com/store/account/subscriptions";
		onUrlGet.invoke(url);
	}
}
