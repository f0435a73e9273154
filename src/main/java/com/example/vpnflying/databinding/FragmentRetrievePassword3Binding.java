/*
 * Binds one inflated layout to typed references for its root and nine required child views, among
 * them two EditText fields, a Button and a ProgressBar. Both inflate overloads funnel into bind,
 * which resolves every view by id and only then calls the private constructor. A binding is either
 * complete or never created: a missing id ends in a NullPointerException naming that id, so
 * callers never receive a partly filled instance.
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

public final class FragmentRetrievePassword3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so it points at the same view for
   * the binding's whole life, and bind guarantees none of them is null.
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
   * Private so that instances come only from bind after every lookup has succeeded; it stores the
   * references without checking them again.
   */
  private FragmentRetrievePassword3Binding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetrievePassword3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetrievePassword3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated from it; attaching
    // is always false here and done by hand below, so the inflater returns the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_retrieve_password3, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRetrievePassword3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id still holding the failing resource.
    missingId: {
      id = R.id.determine;
      // findViewById searches rootView and all its descendants; null means no view in the tree
      // carries this id.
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

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new FragmentRetrievePassword3Binding((ConstraintLayout) rootView, determine,
          erorrPassword, inputPassword, inputPasswordAgain, label, loadingView, navBack,
          passwordCondition, title);
    }
    // getResourceName turns the numeric id into its full name (package, type and entry), and only
    // the first missing view in lookup order is reported: if both label and title were absent, the
    // message would name label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
