/*
 * Wraps the first bind-email layout, holding its email input, label, progress bar, back icon, next
 * button and title as final fields. inflate builds the view tree from
 * R.layout.fragment_bind_email1 and always passes it through bind, while bind alone can wrap a
 * tree inflated elsewhere. bind requires all six views and stops at the first one it cannot find,
 * throwing with that id's resource name.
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

public final class FragmentBindEmail1Binding implements ViewBinding {
  /**
   * Top-level view handed back by getRoot; the six public fields all come from lookups under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, so every field is non-null for the life of the object.
   */
  private FragmentBindEmail1Binding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputEmail, @NonNull TextView label, @NonNull ProgressBar loadingView,
      @NonNull ImageView navBack, @NonNull Button next, @NonNull TextView title) {
    this.rootView = rootView;
    this.inputEmail = inputEmail;
    this.label = label;
    this.loadingView = loadingView;
    this.navBack = navBack;
    this.next = next;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindEmail1Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached, parentless inflation; layout params from a container are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindEmail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is controlled by attachToParent.
    View root = inflater.inflate(R.layout.fragment_bind_email1, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindEmail1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in alphabetical order of their names. If input_email is found but label is
    // not, the search stops there and label is named in the exception.
    missingId: {
      id = R.id.input_email;
      // The assignment casts to EditText, so a view with this id but a different class throws
      // ClassCastException.
      EditText inputEmail = rootView.findViewById(id);
      if (inputEmail == null) {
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the layout's root element is one.
      return new FragmentBindEmail1Binding((ConstraintLayout) rootView, inputEmail, label,
          loadingView, navBack, next, title);
    }
    // The resource name makes the message identify the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
