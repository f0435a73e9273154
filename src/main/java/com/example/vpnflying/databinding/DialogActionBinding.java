/*
 * Binds the dialog_action layout to typed fields. Inflating the layout passes its root to bind,
 * which finds loading_view, message and status_icon in that order, casts the root to
 * ConstraintLayout, and throws NullPointerException naming the first of them not found. The result
 * exposes the three views and the root.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

/**
 * A view binding for type safe look ups to referenced views declared in the xml layout.
 */
public final class DialogActionBinding implements ViewBinding {
	/**
	 * The root must be a ConstraintLayout; a different root type makes bind throw
	 * ClassCastException.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * The "loading_view"
	 * original ID from the layout is: "@id/loading_view"
	 */
	@NonNull
	public final ProgressBar loadingView;

	/**
	 * The "message"
	 * original ID from the layout is: "@id/message"
	 */
	@NonNull
	public final TextView message;

	/**
	 * The "status_icon"
	 * original ID from the layout is: "@id/status_icon"
	 */
	@NonNull
	public final ImageView statusIcon;

	private DialogActionBinding(@NonNull ConstraintLayout rootView,
			@NonNull ProgressBar loadingView, @NonNull TextView message,
			@NonNull ImageView statusIcon) {
		this.rootView = rootView;
		this.loadingView = loadingView;
		this.message = message;
		this.statusIcon = statusIcon;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DialogActionBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogActionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The root is inflated detached and added to parent only if attachToParent is true, which
		// then needs parent to be non-null.
		View root = inflater.inflate(R.layout.dialog_action, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogActionBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup stores its ID before searching, so breaking out of the block leaves id at
		// the first missing view: if message and status_icon were both absent, the error would
		// name message.
		missingId: {
			id = R.id.loading_view;
			ProgressBar loadingView = rootView.findViewById(id);
			if (loadingView == null) {
				break missingId;
			}

			id = R.id.message;
			TextView message = rootView.findViewById(id);
			if (message == null) {
				break missingId;
			}

			id = R.id.status_icon;
			ImageView statusIcon = rootView.findViewById(id);
			if (statusIcon == null) {
				break missingId;
			}

			// Reached only when all three lookups found a view.
			return new DialogActionBinding((ConstraintLayout) rootView, loadingView, message, statusIcon);
		}
		// Resolves the stored ID to its resource name for the exception text.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
