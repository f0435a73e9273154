package app.billing;

import android.util.Log;

import e.a.a.a.g_2;
import e.a.a.a.n;

import h.p.c.j_2;

import java.util.List;

/**
 * Stores the subscription SKU details from a query result on the owning service, replacing any
 * previous list.
 */
public final class SubsSkuDetailsListener implements n {

	public final BillingService owner;

	public SubsSkuDetailsListener(BillingService owner) {
		this.owner = owner;
	}

	@Override
	public final void a(g_2 result, List skuDetails) {

		// Null checks; the result's debug field is logged but the list is stored regardless of the
		// outcome.
		j_2.e(owner, "this$0");
		j_2.e(result, "result");
		Log.d("BillingService", j_2.j("querySubsSkuDetails: ", result.b));
		owner.subscriptionSkuDetails = skuDetails;
	}
}
