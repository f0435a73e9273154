/*
 * Binds an inflated layout to typed references for its root and nine required child views,
 * including one InputVerificationCode, a custom view from this app's widget package, plus a
 * Button, a ProgressBar and a LinearLayout. Both inflate overloads lead to bind, which finds each
 * view by id in a fixed order and builds the binding only if every view exists. A missing view
 * stops the lookup at once and raises NullPointerException with that id's resource name, so no
 * binding is ever partly filled.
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

public final class FragmentSignUp2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailTo;

  /**
   * Typed as the custom widget, so the layout must place an InputVerificationCode, or a subclass
   * of it, at this id.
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

  @NonNull
  public final LinearLayout resend;

  @NonNull
  public final TextView resendSecond;

  @NonNull
  public final TextView title;

  /**
   * Receives views that bind has already checked for null and stores them unchanged.
   */
  private FragmentSignUp2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView emailTo,
      @NonNull InputVerificationCode inputVerificationCode, @NonNull TextView label,
      @NonNull ProgressBar loadingView, @NonNull ImageView navBack, @NonNull Button next,
      @NonNull LinearLayout resend, @NonNull TextView resendSecond, @NonNull TextView title) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUp2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root; with true it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_sign_up2, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUp2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block makes one shared error path: each null lookup breaks out with id naming
    // the view that was not found.
    missingId: {
      id = R.id.email_to;
      TextView emailTo = rootView.findViewById(id);
      if (emailTo == null) {
        break missingId;
      }

      id = R.id.input_verification_code;
      // The generic findViewById casts to InputVerificationCode, so a view of another class at
      // this id throws ClassCastException instead of reaching the null check.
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

      // Reached only when all nine lookups succeed; the root cast fails with ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new FragmentSignUp2Binding((ConstraintLayout) rootView, emailTo, inputVerificationCode,
          label, loadingView, navBack, next, resend, resendSecond, title);
    }
    // Only the first missing view in lookup order is reported; if both resend and title were
    // absent, the message would name resend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
