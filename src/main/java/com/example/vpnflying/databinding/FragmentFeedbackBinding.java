/*
 * Exposes the feedback layout's seven required views through final fields: two text inputs, a
 * contact container, a send button, a progress bar, a back icon and a title. inflate builds the
 * tree from R.layout.fragment_feedback and routes it through bind; bind also accepts a tree
 * inflated elsewhere. bind fills the binding only when all seven ids resolve and otherwise throws,
 * naming the first missing one.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * The layout root from getRoot; lookups search its whole subtree, so nested views are found from
   * here too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contact;

  @NonNull
  public final EditText inputContact;

  @NonNull
  public final EditText inputFeedback;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView title;

  /**
   * Private, so that bind, which null-checks each view first, is the only way to create an
   * instance.
   */
  private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contact, @NonNull EditText inputContact,
      @NonNull EditText inputFeedback, @NonNull ProgressBar loadingView,
      @NonNull ImageView navBack, @NonNull Button send, @NonNull TextView title) {
    this.rootView = rootView;
    this.contact = contact;
    this.inputContact = inputContact;
    this.inputFeedback = inputFeedback;
    this.loadingView = loadingView;
    this.navBack = navBack;
    this.send = send;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets layout params come from the parent while the view stays
    // detached until the check below.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    // parent must not be null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order is alphabetical by id name. For example, if contact and input_contact resolve
    // but input_feedback does not, id remains R.id.input_feedback and the message names it.
    missingId: {
      id = R.id.contact;
      // Casting on assignment means a view with this id that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout contact = rootView.findViewById(id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.input_contact;
      EditText inputContact = rootView.findViewById(id);
      if (inputContact == null) {
        break missingId;
      }

      id = R.id.input_feedback;
      EditText inputFeedback = rootView.findViewById(id);
      if (inputFeedback == null) {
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

      id = R.id.send;
      Button send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; rootView must itself be a ConstraintLayout
      // for the cast.
      return new FragmentFeedbackBinding((ConstraintLayout) rootView, contact, inputContact,
          inputFeedback, loadingView, navBack, send, title);
    }
    // Builds a readable package:type/entry name from the numeric id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
