/*
 * Binds the activity_splash layout to typed fields. The inflate methods inflate that layout and
 * hand the root to bind, which finds loading_view and then splash_ad_container by ID, casts the
 * root to FrameLayout, and throws NullPointerException naming the first ID it cannot find.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

/**
 * A view binding for type safe look ups to referenced views declared in the xml layout.
 */
public final class ActivitySplashBinding implements ViewBinding {
	/**
	 * Returned by getRoot; the layout's root must be a FrameLayout, or the cast in bind throws
	 * ClassCastException.
	 */
	@NonNull
	private final FrameLayout rootView;

	/**
	 * The "loading_view"
	 * original ID from the layout is: "@id/loading_view"
	 */
	@NonNull
	public final ProgressBar loadingView;

	/**
	 * The "splash_ad_container"
	 * original ID from the layout is: "@id/splash_ad_container"
	 */
	@NonNull
	public final FrameLayout splashAdContainer;

	private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadingView,
			@NonNull FrameLayout splashAdContainer) {
		this.rootView = rootView;
		this.loadingView = loadingView;
		this.splashAdContainer = splashAdContainer;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Always inflates detached and adds the root by hand; attachToParent true needs a non-null
		// parent.
		View root = inflater.inflate(R.layout.activity_splash, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivitySplashBinding bind(@NonNull View rootView) {
		int id;
		// A failed lookup breaks out with id still set to that view's ID, so the error names the
		// first missing view in lookup order.
		missingId: {
			id = R.id.loading_view;
			ProgressBar loadingView = rootView.findViewById(id);
			if (loadingView == null) {
				break missingId;
			}

			id = R.id.splash_ad_container;
			FrameLayout splashAdContainer = rootView.findViewById(id);
			if (splashAdContainer == null) {
				break missingId;
			}

			return new ActivitySplashBinding((FrameLayout) rootView, loadingView, splashAdContainer);
		}
		// getResourceName turns the numeric ID into its resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
