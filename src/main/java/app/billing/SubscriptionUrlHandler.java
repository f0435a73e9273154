package app.billing;

import com.android.billingclient.api.Purchase;
import com.example.vpnflying.VpnApplication;

import e.a.a.a.g_2;

import h.p.b.l_2;
import h.p.c.j_2;

import java.util.Iterator;
import java.util.List;

public final class SubscriptionUrlHandler {

	public final BillingService owner;

	public final l_2 onUrlGet;

	public SubscriptionUrlHandler(BillingService owner, l_2 onUrlGet) {
		this.owner = owner;
		this.onUrlGet = onUrlGet;
	}

	/**
	 * Passes onUrlGet a management link for the first known subscription SKU that has a purchase.
	 * If none matches, including an empty list, the general subscriptions page is passed.
	 */
	public final void handlePurchases(g_2 result, List purchases) {

		j_2.e(owner, "this$0");
		j_2.e(onUrlGet, "$onUrlGet");
		j_2.e(result, "$noName_0");
		j_2.e(purchases, "purchases");
		String url;

		for (String sku : BillingService.subscriptionSkus) {

			Iterator it = purchases.iterator();

			Purchase purchase = null;

			while (it.hasNext()) {

				purchase = (Purchase) it.next();

				// Only the first SKU of each purchase is compared.
				if (j_2.a(sku, purchase.c().get(0))) {
					break;
				}
				purchase = null;
			}
			if (purchase == null) {
				continue;
			}
			url = "https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + VpnApplication.a().getPackageName();
			onUrlGet.invoke(url);
			return;
		}
		url = "https://play.google.com/store/account/subscriptions";
		onUrlGet.invoke(url);
	}
}
