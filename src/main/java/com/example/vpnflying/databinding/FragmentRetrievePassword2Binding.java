/*
 * Binds the fragment_retrieve_password2 layout, whose root is a ConstraintLayout, to nine required
 * children. Besides the shared back ImageView, next Button and ProgressBar, they include an
 * InputVerificationCode widget from the app's widget package and a resend LinearLayout with its
 * own TextView. inflate builds the view tree and passes it to bind. bind looks up each child in a
 * fixed order and creates the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing child's resource.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.vpnflying.ui.widget.InputVerificationCode;
import com.expsolu.vpnflying.android.R;

/**
 * Instances come only from bind, so no public field is ever null.
 */
public final class FragmentRetrievePassword2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailTo;

  /**
   * Custom view type; findViewById returns it typed, so a layout entry of another class under this
   * id throws ClassCastException during bind.
   */
  @NonNull
  public final InputVerificationCode inputVerificationCode;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final Button next;

  /**
   * Typed as LinearLayout, not a TextView, so the caller works with it as a container.
   */
  @NonNull
  public final LinearLayout resend;

  @NonNull
  public final TextView resendSecond;

  @NonNull
  public final TextView title;

  /**
   * Assignment only; all checks were done in bind.
   */
  private FragmentRetrievePassword2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailTo, @NonNull InputVerificationCode inputVerificationCode,
      @NonNull TextView label, @NonNull ProgressBar loadingView, @NonNull ImageView navBack,
      @NonNull Button next, @NonNull LinearLayout resend, @NonNull TextView resendSecond,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.emailTo = emailTo;
    this.inputVerificationCode = inputVerificationCode;
    this.label = label;
    this.loadingView = loadingView;
    this.navBack = navBack;
    this.next = next;
    this.resend = resend;
    this.resendSecond = resendSecond;
    this.title = title;
  }

  /**
   * Returns the root already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetrievePassword2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentRetrievePassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater; parent is passed only to resolve the root's
    // layout attributes, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_retrieve_password2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's ConstraintLayout root, or the final cast throws
   * ClassCastException; findViewById searches the whole subtree.
   */
  @NonNull
  public static FragmentRetrievePassword2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order decides the reported id: if email_to is found but input_verification_code is not,
      // the exception names input_verification_code even when later views are also missing.
      id = R.id.email_to;
      TextView emailTo = rootView.findViewById(id);
      if (emailTo == null) {
        break missingId;
      }

      id = R.id.input_verification_code;
      InputVerificationCode inputVerificationCode = rootView.findViewById(id);
      if (inputVerificationCode == null) {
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

      id = R.id.next;
      Button next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.resend;
      LinearLayout resend = rootView.findViewById(id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.resend_second;
      TextView resendSecond = rootView.findViewById(id);
      if (resendSecond == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view.
      return new FragmentRetrievePassword2Binding((ConstraintLayout) rootView, emailTo,
          inputVerificationCode, label, loadingView, navBack, next, resend, resendSecond, title);
    }
    // Reached only through a break, so id is the first missing one; getResourceName expands it to
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
