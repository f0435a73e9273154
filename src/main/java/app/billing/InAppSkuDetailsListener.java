package app.billing;

import android.util.Log;

import e.a.a.a.g_2;
import e.a.a.a.n;

import h.p.c.j_2;

import java.util.List;

/**
 * Stores the in-app SKU details from a query result on the owning service, replacing any previous
 * list.
 */
public final class InAppSkuDetailsListener implements n {

	public final BillingService owner;

	public InAppSkuDetailsListener(BillingService owner) {
		this.owner = owner;
	}

	@Override
	public final void a(g_2 result, List inSkuDetails) {

		// Null checks; the list is stored whatever the result code is.
		j_2.e(owner, "this$0");
		j_2.e(result, "result");
		Log.d("BillingService", j_2.j("queryInAppSkuDetails: ", result.b));
		owner.inAppSkuDetails = inSkuDetails;
	}
}
