/*
 * Binds the invite screen layout, whose root is a ConstraintLayout, to nine typed child fields: a
 * card, code text, copy icon, description, input button, label, progress bar, back icon and title.
 * inflate builds the view tree and hands its root to bind. bind looks up each child by ID in order
 * and either builds the binding or throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

public final class FragmentInviteBinding implements ViewBinding {
  /**
   * Returned by getRoot and never reassigned. bind casts the incoming view to ConstraintLayout
   * before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button inputInvitationCode;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView title;

  /**
   * Only reached from bind, after all nine lookups succeeded.
   */
  private FragmentInviteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout card,
      @NonNull TextView code, @NonNull ImageView copy, @NonNull TextView description,
      @NonNull Button inputInvitationCode, @NonNull TextView label,
      @NonNull ProgressBar loadingView, @NonNull ImageView navBack, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.code = code;
    this.copy = copy;
    this.description = description;
    this.inputInvitationCode = inputInvitationCode;
    this.label = label;
    this.loadingView = loadingView;
    this.navBack = navBack;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so nothing is attached and no parent layout
    // parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the layout's own top view. When attachToParent is
    // true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the constructor call and falls through to the throw after
    // the block, with id still set to the failing ID.
    missingId: {
      id = R.id.card;
      ConstraintLayout card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.copy;
      ImageView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.input_invitation_code;
      Button inputInvitationCode = rootView.findViewById(id);
      if (inputInvitationCode == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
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

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FragmentInviteBinding((ConstraintLayout) rootView, card, code, copy, description,
          inputInvitationCode, label, loadingView, navBack, title);
    }
    // For example, if copy is absent, id equals R.id.copy and the message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
