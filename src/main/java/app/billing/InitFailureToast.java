package app.billing;

import android.app.Activity;
import android.widget.Toast;

import h.p.c.j_2;

/**
 * Shows a short toast on the activity when initialization fails; it is posted as a Runnable.
 */
public final class InitFailureToast implements Runnable {

	public final Activity activity;

	public InitFailureToast(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {

		// Throws if activity is null.
		j_2.e(activity, "$activity");
		Toast.makeText(activity, "Initialization failed", 0).show();
	}
}
