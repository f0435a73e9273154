/*
 * Runnable that, when run, shows a short "Initialization failed" toast on the activity it was
 * built with.
 */
package app.billing;

import android.app.Activity;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class InitFailureToast implements Runnable {

	public final Activity activity;

	public InitFailureToast(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {

		Intrinsics.checkNotNullParameter(activity, "$activity");
		Toast.makeText(activity, "Initialization failed", Toast.LENGTH_SHORT).show();
	}
}
