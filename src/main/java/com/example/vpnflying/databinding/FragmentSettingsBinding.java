/*
 * Wraps an inflated layout in a binding that holds typed references to its root and six required
 * child views: four TextViews, one LinearLayout and one ImageView. Both inflate overloads end in
 * bind, which resolves every view by id before building the instance; a missing id raises
 * NullPointerException carrying that id's resource name instead of returning a partial binding.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView policy;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView about,
      @NonNull LinearLayout container1, @NonNull TextView deleteAccount, @NonNull ImageView navBack,
      @NonNull TextView policy, @NonNull TextView title) {
    this.rootView = rootView;
    this.about = about;
    this.container1 = container1;
    this.deleteAccount = deleteAccount;
    this.navBack = navBack;
    this.policy = policy;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed false because a true value would make the inflater return the
    // parent instead of the layout root; attaching is done manually just below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order: about, container_1, delete_account, nav_back, policy, title;
    // any null breaks out and skips the constructor.
    missingId: {
      id = R.id.about;
      TextView about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.container_1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.delete_account;
      TextView deleteAccount = rootView.findViewById(id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = rootView.findViewById(id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Assumes the layout's top element is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, about, container1,
          deleteAccount, navBack, policy, title);
    }
    // id still holds the value from the failed lookup; for example, if about was found but
    // container_1 was not, the message names container_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
