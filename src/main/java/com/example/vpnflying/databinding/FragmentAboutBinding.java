package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

/**
 * A view binding for type safe look ups to referenced views declared in the xml layout.
 */
public final class FragmentAboutBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * The "app_name"
	 * original ID from the layout is: "@id/app_name"
	 */
	@NonNull
	public final TextView appName;

	/**
	 * The "app_version"
	 * original ID from the layout is: "@id/app_version"
	 */
	@NonNull
	public final TextView appVersion;

	/**
	 * The "copyright"
	 * original ID from the layout is: "@id/copyright"
	 */
	@NonNull
	public final TextView copyright;

	/**
	 * The "logo"
	 * original ID from the layout is: "@id/logo"
	 */
	@NonNull
	public final ImageView logo;

	/**
	 * The "nav_back"
	 * original ID from the layout is: "@id/nav_back"
	 */
	@NonNull
	public final ImageView navBack;

	/**
	 * The "title"
	 * original ID from the layout is: "@id/title"
	 */
	@NonNull
	public final TextView title;

	/**
	 * Instances are created only by bind, once all six views are present.
	 */
	private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
			@NonNull TextView appVersion, @NonNull TextView copyright, @NonNull ImageView logo,
			@NonNull ImageView navBack, @NonNull TextView title) {
		this.rootView = rootView;
		this.appName = appName;
		this.appVersion = appVersion;
		this.copyright = copyright;
		this.logo = logo;
		this.navBack = navBack;
		this.title = title;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The view is inflated without attaching and added manually, so bind sees the layout root.
		// If attachToParent is true, parent must be non-null.
		View root = inflater.inflate(R.layout.fragment_about, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentAboutBinding bind(@NonNull View rootView) {
		int id;
		// The views are looked up in field order; the first null breaks out, and id still holds
		// its id for the message.
		missingId: {
			id = R.id.app_name;
			TextView appName = rootView.findViewById(id);
			if (appName == null) {
				break missingId;
			}

			id = R.id.app_version;
			TextView appVersion = rootView.findViewById(id);
			if (appVersion == null) {
				break missingId;
			}

			id = R.id.copyright;
			TextView copyright = rootView.findViewById(id);
			if (copyright == null) {
				break missingId;
			}

			id = R.id.logo;
			ImageView logo = rootView.findViewById(id);
			if (logo == null) {
				break missingId;
			}

			id = R.id.nav_back;
			ImageView navBack = rootView.findViewById(id);
			if (navBack == null) {
				break missingId;
			}

			id = R.id.title;
			TextView title = rootView.findViewById(id);
			if (title == null) {
				break missingId;
			}

			// The root of fragment_about must be a ConstraintLayout, or this throws
			// ClassCastException.
			return new FragmentAboutBinding((ConstraintLayout) rootView, appName, appVersion,
					copyright, logo, navBack, title);
		}
		// getResourceName turns the int id into its resource name for the message. It throws
		// Resources.NotFoundException if the id has no name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
