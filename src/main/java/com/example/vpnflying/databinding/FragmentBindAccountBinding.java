/*
 * Gives typed, direct access to the views of the bind-account layout, so screen code avoids
 * repeated id lookups. Callers get an instance either from inflate, which inflates
 * R.layout.fragment_bind_account and hands the result to bind, or from bind on a view tree that
 * already exists. bind resolves eight required views in a fixed order and builds the object only
 * when every one is present; otherwise it throws, naming the first id it could not find. All
 * references are set once in the private constructor and never change.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

public final class FragmentBindAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field below is a view found by id inside this tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bindEmail;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances only come from bind, after each argument has passed its null check.
   */
  private FragmentBindAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bindEmail, @NonNull TextView description, @NonNull TextView email,
      @NonNull TextView emailLabel, @NonNull ImageView icon, @NonNull ImageView navBack,
      @NonNull ImageView right, @NonNull TextView title) {
    this.rootView = rootView;
    this.bindEmail = bindEmail;
    this.description = description;
    this.email = email;
    this.emailLabel = emailLabel;
    this.icon = icon;
    this.navBack = navBack;
    this.right = right;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached;
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater build layout params suited to the
    // parent without attaching the view; attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.fragment_bind_account, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation always goes through bind, so a layout that lacks any required id fails here rather
    // than later at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentBindAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the absent view. For example,
    // if bind_email and description exist but email does not, the message names email and the
    // remaining five are never searched.
    missingId: {
      id = R.id.bind_email;
      // findViewById's result is cast to the declared type on assignment, so a view with this id
      // but another class throws ClassCastException instead of the missing-view message.
      RelativeLayout bindEmail = rootView.findViewById(id);
      if (bindEmail == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = rootView.findViewById(id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast also requires rootView itself to
      // be a ConstraintLayout.
      return new FragmentBindAccountBinding((ConstraintLayout) rootView, bindEmail, description,
          email, emailLabel, icon, navBack, right, title);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
