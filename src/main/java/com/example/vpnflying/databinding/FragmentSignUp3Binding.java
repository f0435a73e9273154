/*
 * Builds a binding that holds typed references to one layout's root and its nine required child
 * views, among them two EditText fields, a Button and a ProgressBar. The two inflate overloads
 * create the tree and may attach it before passing it to bind, which can also be called directly
 * on an existing tree. bind resolves all nine ids in order and calls the private constructor only
 * when every one is found; the first missing id becomes a NullPointerException carrying its
 * resource name.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

public final class FragmentSignUp3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set exactly once, and bind guarantees that none of them
   * is null.
   */
  @NonNull
  public final Button determine;

  @NonNull
  public final TextView erorrPassword;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputPasswordAgain;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView passwordCondition;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind creates instances, and only after all nine lookups have succeeded.
   */
  private FragmentSignUp3Binding(@NonNull ConstraintLayout rootView, @NonNull Button determine,
      @NonNull TextView erorrPassword, @NonNull EditText inputPassword,
      @NonNull EditText inputPasswordAgain, @NonNull TextView label,
      @NonNull ProgressBar loadingView, @NonNull ImageView navBack,
      @NonNull TextView passwordCondition, @NonNull TextView title) {
    this.rootView = rootView;
    this.determine = determine;
    this.erorrPassword = erorrPassword;
    this.inputPassword = inputPassword;
    this.inputPasswordAgain = inputPasswordAgain;
    this.label = label;
    this.loadingView = loadingView;
    this.navBack = navBack;
    this.passwordCondition = passwordCondition;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUp3Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no container layout parameters, because the parent is null and
    // attaching is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUp3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets its layout parameters apply to the root, while false keeps the return
    // value the layout root; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_sign_up3, parent, false);
    // With true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUp3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking from this block skips the constructor call, and id keeps the value of the lookup
    // that found nothing.
    missingId: {
      id = R.id.determine;
      // findViewById checks rootView itself and all its descendants; the result is null only when
      // no view in the tree has this id.
      Button determine = rootView.findViewById(id);
      if (determine == null) {
        break missingId;
      }

      id = R.id.erorr_password;
      TextView erorrPassword = rootView.findViewById(id);
      if (erorrPassword == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = rootView.findViewById(id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_password_again;
      EditText inputPasswordAgain = rootView.findViewById(id);
      if (inputPasswordAgain == null) {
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

      id = R.id.password_condition;
      TextView passwordCondition = rootView.findViewById(id);
      if (passwordCondition == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all nine views are found; the cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new FragmentSignUp3Binding((ConstraintLayout) rootView, determine, erorrPassword,
          inputPassword, inputPasswordAgain, label, loadingView, navBack, passwordCondition, title);
    }
    // For example, if the first six lookups succeed and nav_back is missing, id is nav_back, and
    // its full resource name (package, type and entry) goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
