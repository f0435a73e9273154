/*
 * Holds typed references to the root and ten required child views of one layout, among them two
 * EditText fields, a Button, a ProgressBar and two LinearLayout or ImageView controls. Callers
 * either inflate the layout through one of the two inflate overloads or pass an existing tree to
 * bind; both paths end in bind, which checks every id in a fixed order. The private constructor
 * runs only once all ten views are found, so each public field is guaranteed non-null.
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

public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field here, final and assigned once, so it cannot be swapped for another view
   * after binding.
   */
  @NonNull
  public final TextView erorrAccount;

  @NonNull
  public final TextView erorrPassword;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final Button signIn;

  @NonNull
  public final LinearLayout signUp;

  @NonNull
  public final TextView title;

  /**
   * Stores the references as given; all validation already happened in bind.
   */
  private FragmentSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView erorrAccount, @NonNull TextView erorrPassword,
      @NonNull TextView forgetPassword, @NonNull EditText inputEmail,
      @NonNull EditText inputPassword, @NonNull ProgressBar loadingView,
      @NonNull ImageView navBack, @NonNull Button signIn, @NonNull LinearLayout signUp,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.erorrAccount = erorrAccount;
    this.erorrPassword = erorrPassword;
    this.forgetPassword = forgetPassword;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.loadingView = loadingView;
    this.navBack = navBack;
    this.signIn = signIn;
    this.signUp = signUp;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the new tree unattached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout parameters apply to the root, while false keeps the
    // returned view the layout root itself.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    // If this is true while parent is null, addView fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the error path below; the successful
    // path returns from inside it.
    missingId: {
      id = R.id.erorr_account;
      // The generic findViewById casts to the declared type, so a view with this id but of another
      // class fails with ClassCastException rather than returning null.
      TextView erorrAccount = rootView.findViewById(id);
      if (erorrAccount == null) {
        break missingId;
      }

      id = R.id.erorr_password;
      TextView erorrPassword = rootView.findViewById(id);
      if (erorrPassword == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = rootView.findViewById(id);
      if (inputPassword == null) {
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

      id = R.id.sign_in;
      Button signIn = rootView.findViewById(id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_up;
      LinearLayout signUp = rootView.findViewById(id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all ten lookups found a view; the cast requires the layout's top
      // element to be a ConstraintLayout.
      return new FragmentSignInBinding((ConstraintLayout) rootView, erorrAccount, erorrPassword,
          forgetPassword, inputEmail, inputPassword, loadingView, navBack, signIn, signUp, title);
    }
    // Converts the last id tried, the one whose lookup returned null, into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers rely on a non-null result from bind and from
    // both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
