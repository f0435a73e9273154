/*
 * Binds the item_location layout to a holder that exposes each child as a field. The layout is a
 * ConstraintLayout row with delay text, a progress bar, a location icon, a location name and a
 * selection icon. The inflate methods produce the view and hand it to bind, which checks the five
 * ids in order and either builds the holder or throws naming the first absent id.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

public final class ItemLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delay;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final ImageView selectionIcon;

  private ItemLocationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delay,
      @NonNull ProgressBar loadingView, @NonNull ImageView locationIcon,
      @NonNull TextView locationName, @NonNull ImageView selectionIcon) {
    this.rootView = rootView;
    this.delay = delay;
    this.loadingView = loadingView;
    this.locationIcon = locationIcon;
    this.locationName = locationName;
    this.selectionIcon = selectionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false, so parent, if any, only supplies layout parameters; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report the id that was last looked up.
    int id;
    missingId: {
      // Lookups run delay, loading_view, location_icon, location_name, selection_icon. If
      // loading_view is missing, id stays at loading_view and the later ids are not checked.
      id = R.id.delay;
      TextView delay = rootView.findViewById(id);
      if (delay == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = rootView.findViewById(id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.selection_icon;
      ImageView selectionIcon = rootView.findViewById(id);
      if (selectionIcon == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new ItemLocationBinding((ConstraintLayout) rootView, delay, loadingView, locationIcon,
          locationName, selectionIcon);
    }
    // The message joins the fixed prefix with the resource name of that id, of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
