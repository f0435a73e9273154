/*
 * Binds the node selection layout: a ConstraintLayout root holding a content group, progress bar,
 * back icon, list and toolbar. inflate builds the tree without attaching it to the parent, then
 * optionally adds it, and passes the root to bind. bind resolves the five children by ID in that
 * order. It stops with a NullPointerException naming the first one it cannot find.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

public final class FragmentNodeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group does not draw anything itself. Setting its visibility applies to the
   * views it references in the layout.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final RecyclerView nodeList;

  @NonNull
  public final RelativeLayout toolBar;

  /**
   * Private, and only called from bind once all five children are non-null.
   */
  private FragmentNodeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupContent, @NonNull ProgressBar loadingView, @NonNull ImageView navBack,
      @NonNull RecyclerView nodeList, @NonNull RelativeLayout toolBar) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.loadingView = loadingView;
    this.navBack = navBack;
    this.nodeList = nodeList;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNodeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNodeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated layout root, which bind needs. Attachment
    // is done separately below when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_node_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNodeSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id first, so a break leaves id pointing at the view that was
    // not found.
    missingId: {
      id = R.id.group_content;
      Group groupContent = rootView.findViewById(id);
      if (groupContent == null) {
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

      id = R.id.node_list;
      RecyclerView nodeList = rootView.findViewById(id);
      if (nodeList == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentNodeSelectionBinding((ConstraintLayout) rootView, groupContent,
          loadingView, navBack, nodeList, toolBar);
    }
    // getResourceName turns the integer ID into a package:id/name string. For an absent list, that
    // string ends in ":id/node_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
