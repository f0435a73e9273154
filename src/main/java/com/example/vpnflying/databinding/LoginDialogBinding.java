/*
 * Binds the login dialog layout to typed fields: a LinearLayout root, username and password
 * TextInputEditText fields, and their two TextInputLayout wrappers. inflate builds the tree and
 * passes its root to bind. bind looks up the four ids in order and either constructs the holder or
 * throws an exception that names the first missing id.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText loginPassword;

  @NonNull
  public final TextInputEditText loginUsername;

  @NonNull
  public final TextInputLayout passwordWrap;

  @NonNull
  public final TextInputLayout usernameWrap;

  private LoginDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText loginPassword, @NonNull TextInputEditText loginUsername,
      @NonNull TextInputLayout passwordWrap, @NonNull TextInputLayout usernameWrap) {
    this.rootView = rootView;
    this.loginPassword = loginPassword;
    this.loginUsername = loginUsername;
    this.passwordWrap = passwordWrap;
    this.usernameWrap = usernameWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root and not the parent. The root is
    // added afterwards, and parent still supplies layout params.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If login_password and login_username resolve but password_wrap does not, id equals
    // R.id.password_wrap when the block is left. Only that name appears in the message, even if
    // username_wrap is also missing.
    missingId: {
      id = R.id.login_password;
      TextInputEditText loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_username;
      TextInputEditText loginUsername = rootView.findViewById(id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.password_wrap;
      TextInputLayout passwordWrap = rootView.findViewById(id);
      if (passwordWrap == null) {
        break missingId;
      }

      id = R.id.username_wrap;
      TextInputLayout usernameWrap = rootView.findViewById(id);
      if (usernameWrap == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new LoginDialogBinding((LinearLayout) rootView, loginPassword, loginUsername,
          passwordWrap, usernameWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
