/*
 * Holds typed references to the views of the item_node layout so callers can skip repeated
 * lookups. Either inflate overload inflates that layout and hands the root to bind. bind finds
 * four required child views by ID and fails fast with the resource name of the first one that is
 * absent. Otherwise it wraps them, with the ConstraintLayout root, in an instance whose fields
 * never change.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

public final class ItemNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView locationCount;

  @NonNull
  public final ImageView nodeIcon;

  @NonNull
  public final TextView nodeName;

  @NonNull
  public final ImageView right;

  /**
   * Private, so bind is the only way to build one, and every field is non-null once an instance
   * exists.
   */
  private ItemNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView locationCount, @NonNull ImageView nodeIcon, @NonNull TextView nodeName,
      @NonNull ImageView right) {
    this.rootView = rootView;
    this.locationCount = locationCount;
    this.nodeIcon = nodeIcon;
    this.nodeName = nodeName;
    this.right = right;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because LayoutInflater would otherwise return the parent
    // instead of the inflated root; the parent is still passed so the root gets layout params that
    // suit it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_node, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its resource name is reported below.
    int id;
    missingId: {
      id = R.id.location_count;
      TextView locationCount = rootView.findViewById(id);
      if (locationCount == null) {
        break missingId;
      }

      id = R.id.node_icon;
      ImageView nodeIcon = rootView.findViewById(id);
      if (nodeIcon == null) {
        break missingId;
      }

      id = R.id.node_name;
      TextView nodeName = rootView.findViewById(id);
      if (nodeName == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new ItemNodeBinding((ConstraintLayout) rootView, locationCount, nodeIcon, nodeName,
          right);
    }
    // id still holds the last ID tried, so if node_name is absent the message names node_name even
    // though location_count and node_icon were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
