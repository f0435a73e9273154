/*
 * Holds the third bind-email layout's nine required views as final fields: two EditText fields,
 * four TextViews, a Button, a ProgressBar and an ImageView. The inflate overloads create the tree
 * from R.layout.fragment_bind_email3 and always run bind on it; bind can also wrap a tree that was
 * inflated some other way. bind checks the ids one after another and returns only a complete
 * binding, throwing with the name of the first id it cannot find.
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

public final class FragmentBindEmail3Binding implements ViewBinding {
  /**
   * Returned by getRoot; the nine fields are found by id within this tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private; bind supplies every argument only after its null check passes, so no field is ever
   * null.
   */
  private FragmentBindEmail3Binding(@NonNull ConstraintLayout rootView, @NonNull Button determine,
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
  public static FragmentBindEmail3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindEmail3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to generate layout params; false keeps the inflater from attaching.
    View root = inflater.inflate(R.layout.fragment_bind_email3, parent, false);
    // Needs parent to be non-null when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindEmail3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in alphabetical order. For example, with determine, erorr_password and
    // input_password present but input_password_again absent, the break leaves id at
    // R.id.input_password_again and nothing after it is searched.
    missingId: {
      id = R.id.determine;
      // The assignment casts to Button, so a view with this id but another class throws
      // ClassCastException rather than reaching the null check.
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

      // Runs only when every lookup found its view; the cast needs the root to be a
      // ConstraintLayout.
      return new FragmentBindEmail3Binding((ConstraintLayout) rootView, determine, erorrPassword,
          inputPassword, inputPasswordAgain, label, loadingView, navBack, passwordCondition, title);
    }
    // Turns the id left at the break into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
