/*
 * Binds the second bind-email layout, which carries a verification-code widget, resend controls, a
 * progress bar and a next button, and exposes its nine required views as final fields. Both
 * inflate overloads create the tree from R.layout.fragment_bind_email2 and feed it to bind; bind
 * can also be called on an existing tree. bind resolves the views one by one and either returns a
 * fully populated binding or throws for the first absent id, so a caller never holds a partly
 * filled instance.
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

public final class FragmentBindEmail2Binding implements ViewBinding {
  /**
   * The layout root from getRoot; findViewById searches its whole subtree, not only its direct
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailTo;

  /**
   * Custom widget type from the app's ui.widget package; its lookup succeeds only if the view with
   * this id is an instance of that class.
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
   * Private; bind is the only caller and supplies non-null views for every parameter.
   */
  private FragmentBindEmail2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView emailTo,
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
  public static FragmentBindEmail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindEmail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but false for attachToRoot lets the inflater derive layout params from the
    // parent, while leaving the choice to attach to the caller.
    View root = inflater.inflate(R.layout.fragment_bind_email2, parent, false);
    // Requires a non-null parent when true; the view is added after inflation and then bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindEmail2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in alphabetical order of their names. For example, with resend present but
    // resend_second missing, the break leaves id at R.id.resend_second and title is never
    // searched.
    missingId: {
      id = R.id.email_to;
      TextView emailTo = rootView.findViewById(id);
      if (emailTo == null) {
        break missingId;
      }

      id = R.id.input_verification_code;
      // If the view with this id is some other class, the cast on assignment throws
      // ClassCastException before the null check is reached.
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

      // All nine lookups succeeded; the cast requires the root itself to be a ConstraintLayout.
      return new FragmentBindEmail2Binding((ConstraintLayout) rootView, emailTo,
          inputVerificationCode, label, loadingView, navBack, next, resend, resendSecond, title);
    }
    // Converts the numeric id held at the break into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
