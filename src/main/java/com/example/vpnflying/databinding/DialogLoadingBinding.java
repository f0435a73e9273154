/*
 * Binds the dialog_loading layout, which exposes no child views: bind only checks the root for
 * null and casts it to FrameLayout.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

/**
 * A view binding for type safe look ups to referenced views declared in the xml layout.
 */
public final class DialogLoadingBinding implements ViewBinding {
	@NonNull
	private final FrameLayout rootView;

	private DialogLoadingBinding(@NonNull FrameLayout rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates detached and then adds to parent only when attachToParent is true, which needs
		// a non-null parent.
		View root = inflater.inflate(R.layout.dialog_loading, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogLoadingBinding bind(@NonNull View rootView) {
		// A null root throws NullPointerException with the message "rootView" before the cast is
		// tried.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// A root that is not a FrameLayout throws ClassCastException here.
		return new DialogLoadingBinding((FrameLayout) rootView);
	}
}
