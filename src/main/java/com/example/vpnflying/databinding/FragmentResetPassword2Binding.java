/*
 * Binds the fragment_reset_password2 layout, whose root is a ConstraintLayout, to nine required
 * children. They are a confirm Button, two password EditTexts, four TextViews, a ProgressBar and a
 * back ImageView. inflate builds the view tree and passes it to bind. bind looks up each child by
 * id in a fixed order and builds the instance through the private constructor only when all nine
 * are present. Otherwise it stops at the first missing child and throws a NullPointerException
 * naming its resource.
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

/**
 * Instances come only from bind, so every public field holds a view that was found in the tree.
 */
public final class FragmentResetPassword2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button determine;

  /**
   * The field name follows its layout id erorr_password as written; renaming the id changes this
   * field's name.
   */
  @NonNull
  public final TextView erorrPassword;

  /**
   * Two separate EditTexts, one for the password and one for it again; comparing them is left to
   * the caller.
   */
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
   * Assignment only; null checks were done in bind.
   */
  private FragmentResetPassword2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button determine, @NonNull TextView erorrPassword, @NonNull EditText inputPassword,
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

  /**
   * Typed as ConstraintLayout so callers can use that class's methods on the root directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPassword2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: a non-null parent is required when attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static FragmentResetPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps a single attach path,
    // while parent still supplies the layout params for the root's attributes.
    View root = inflater.inflate(R.layout.fragment_reset_password2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so on failure the root may already be in parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's ConstraintLayout root, or the final cast throws
   * ClassCastException; findViewById also matches ids in nested descendants.
   */
  @NonNull
  public static FragmentResetPassword2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the message: if determine is found but erorr_password is not, the
      // exception names erorr_password even when later views are also missing.
      id = R.id.determine;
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

      // Reached only when all nine lookups returned a view.
      return new FragmentResetPassword2Binding((ConstraintLayout) rootView, determine,
          erorrPassword, inputPassword, inputPasswordAgain, label, loadingView, navBack,
          passwordCondition, title);
    }
    // Reached only through a break, so id holds the first missing id; getResourceName gives its
    // full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
