package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

/**
 * A view binding for type safe look ups to referenced views declared in the xml layout.
 */
public final class DialogInviteBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * The "cancel"
	 * original ID from the layout is: "@id/cancel"
	 */
	@NonNull
	public final TextView cancel;

	/**
	 * The "description"
	 * original ID from the layout is: "@id/description"
	 */
	@NonNull
	public final TextView description;

	/**
	 * The "input_invitation_code"
	 * original ID from the layout is: "@id/input_invitation_code"
	 */
	@NonNull
	public final EditText inputInvitationCode;

	/**
	 * The "ok"
	 * original ID from the layout is: "@id/ok"
	 */
	@NonNull
	public final TextView ok;

	/**
	 * The "title"
	 * original ID from the layout is: "@id/title"
	 */
	@NonNull
	public final TextView title;

	/**
	 * Instances are created only by bind, after all five views are found.
	 */
	private DialogInviteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
			@NonNull TextView description, @NonNull EditText inputInvitationCode,
			@NonNull TextView ok, @NonNull TextView title) {
		this.rootView = rootView;
		this.cancel = cancel;
		this.description = description;
		this.inputInvitationCode = inputInvitationCode;
		this.ok = ok;
		this.title = title;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// When attachToParent is true, parent must be non-null, or addView throws
		// NullPointerException.
		View root = inflater.inflate(R.layout.dialog_invite, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogInviteBinding bind(@NonNull View rootView) {
		int id;
		// id always holds the most recently tried id, and that is the one named in the exception.
		missingId: {
			id = R.id.cancel;
			TextView cancel = rootView.findViewById(id);
			if (cancel == null) {
				break missingId;
			}

			id = R.id.description;
			TextView description = rootView.findViewById(id);
			if (description == null) {
				break missingId;
			}

			id = R.id.input_invitation_code;
			// The view with this id must be an EditText, because the assignment casts it.
			EditText inputInvitationCode = rootView.findViewById(id);
			if (inputInvitationCode == null) {
				break missingId;
			}

			id = R.id.ok;
			TextView ok = rootView.findViewById(id);
			if (ok == null) {
				break missingId;
			}

			id = R.id.title;
			TextView title = rootView.findViewById(id);
			if (title == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout, or this throws ClassCastException.
			return new DialogInviteBinding((ConstraintLayout) rootView, cancel, description,
					inputInvitationCode, ok, title);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
