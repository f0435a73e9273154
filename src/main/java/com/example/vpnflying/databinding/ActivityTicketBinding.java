/*
 * Binds the activity_ticket layout to typed fields. Inflation feeds the root to bind, which finds
 * nav_back as an ImageView and web_container as a FrameLayout, casts the root to LinearLayout, and
 * throws NullPointerException naming the first ID not found.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

/**
 * A view binding for type safe look ups to referenced views declared in the xml layout.
 */
public final class ActivityTicketBinding implements ViewBinding {
	/**
	 * The layout's root must be a LinearLayout; any other root makes the cast in bind throw
	 * ClassCastException.
	 */
	@NonNull
	private final LinearLayout rootView;

	/**
	 * The "nav_back"
	 * original ID from the layout is: "@id/nav_back"
	 */
	@NonNull
	public final ImageView navBack;

	/**
	 * The "web_container"
	 * original ID from the layout is: "@id/web_container"
	 */
	@NonNull
	public final FrameLayout webContainer;

	private ActivityTicketBinding(@NonNull LinearLayout rootView, @NonNull ImageView navBack,
			@NonNull FrameLayout webContainer) {
		this.rootView = rootView;
		this.navBack = navBack;
		this.webContainer = webContainer;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates without attaching, then adds the root to parent only when asked; passing
		// attachToParent true with a null parent fails at addView.
		View root = inflater.inflate(R.layout.activity_ticket, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityTicketBinding bind(@NonNull View rootView) {
		int id;
		// Lookups run nav_back then web_container; if both are absent, the message names nav_back
		// because id still holds it when the block is left.
		missingId: {
			id = R.id.nav_back;
			ImageView navBack = rootView.findViewById(id);
			if (navBack == null) {
				break missingId;
			}

			id = R.id.web_container;
			FrameLayout webContainer = rootView.findViewById(id);
			if (webContainer == null) {
				break missingId;
			}

			return new ActivityTicketBinding((LinearLayout) rootView, navBack, webContainer);
		}
		// The numeric id is turned into its resource name so the message is readable.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
