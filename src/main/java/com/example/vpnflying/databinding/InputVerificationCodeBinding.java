/*
 * Binds the input_verification_code layout, a ConstraintLayout holding four EditText fields with
 * ids input_1 to input_4, to a holder that exposes them in that order. bind looks the four up one
 * after another and either returns the holder or throws naming the first id not found.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

public final class InputVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText input1;

  @NonNull
  public final EditText input2;

  @NonNull
  public final EditText input3;

  @NonNull
  public final EditText input4;

  private InputVerificationCodeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input1,
      @NonNull EditText input2, @NonNull EditText input3, @NonNull EditText input4) {
    this.rootView = rootView;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here. The view is attached below only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.input_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputVerificationCodeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report the id that was last looked up.
    int id;
    missingId: {
      // A child of the wrong class under one of these ids fails the implicit EditText cast with a
      // ClassCastException instead of the missing-view message.
      id = R.id.input_1;
      EditText input1 = rootView.findViewById(id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input_2;
      EditText input2 = rootView.findViewById(id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input_3;
      EditText input3 = rootView.findViewById(id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.input_4;
      EditText input4 = rootView.findViewById(id);
      if (input4 == null) {
        break missingId;
      }

      // Reached only when input_1 through input_4 were all found; the root must be a
      // ConstraintLayout.
      return new InputVerificationCodeBinding((ConstraintLayout) rootView, input1, input2, input3,
          input4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
