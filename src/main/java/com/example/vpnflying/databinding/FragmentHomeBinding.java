/*
 * Wraps an inflated home screen layout and gives typed access to its 21 child views, such as the
 * banner, connect button, node row and time row. Both inflate overloads inflate the layout and
 * pass the root to bind. bind finds each required child by ID, in a fixed order, and stops at the
 * first one that is absent. If every child is found, it builds the binding around the root;
 * otherwise it throws a NullPointerException naming the absent ID. Every view field is set once in
 * the private constructor and never changes.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is the same object handed to bind, cast to
   * NestedScrollView, so the layout's top element must be that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView connect;

  @NonNull
  public final ShapeableImageView connectBackground;

  @NonNull
  public final ImageView freeTime;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final RelativeLayout node;

  @NonNull
  public final ImageView nodeAction;

  @NonNull
  public final ImageView nodeIcon;

  @NonNull
  public final TextView nodeName;

  @NonNull
  public final ImageView offerwall;

  @NonNull
  public final ImageView personal;

  @NonNull
  public final ImageView premium;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final ImageView timeAction;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final RelativeLayout timeLeft;

  @NonNull
  public final TextView timeRemaining;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView watchVideo;

  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull ImageView connect, @NonNull ShapeableImageView connectBackground,
      @NonNull ImageView freeTime, @NonNull FrameLayout nativeAdContainer,
      @NonNull RelativeLayout node, @NonNull ImageView nodeAction, @NonNull ImageView nodeIcon,
      @NonNull TextView nodeName, @NonNull ImageView offerwall, @NonNull ImageView personal,
      @NonNull ImageView premium, @NonNull TextView status, @NonNull TextView statusLabel,
      @NonNull ImageView timeAction, @NonNull ImageView timeIcon, @NonNull RelativeLayout timeLeft,
      @NonNull TextView timeRemaining, @NonNull TextView timeTitle, @NonNull TextView title,
      @NonNull ImageView watchVideo) {
    this.rootView = rootView;
    this.banner = banner;
    this.connect = connect;
    this.connectBackground = connectBackground;
    this.freeTime = freeTime;
    this.nativeAdContainer = nativeAdContainer;
    this.node = node;
    this.nodeAction = nodeAction;
    this.nodeIcon = nodeIcon;
    this.nodeName = nodeName;
    this.offerwall = offerwall;
    this.personal = personal;
    this.premium = premium;
    this.status = status;
    this.statusLabel = statusLabel;
    this.timeAction = timeAction;
    this.timeIcon = timeIcon;
    this.timeLeft = timeLeft;
    this.timeRemaining = timeRemaining;
    this.timeTitle = timeTitle;
    this.title = title;
    this.watchVideo = watchVideo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the exact view passed to bind, not a copy. A fragment can return it from its
    // view-creation callback.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to build the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. The parent is still passed so the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared throw. The
    // String local declared after the block has the same name, but labels and variables live in
    // separate namespaces, so there is no clash.
    missingId: {
      // Each ID is stored in id before its lookup, so after a break id holds the ID that was not
      // found. findViewById searches the root and all its descendants.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      // The lookups run in field order. If both banner and connect were absent, only banner would
      // be reported, because the block is left at the first failure.
      if (banner == null) {
        break missingId;
      }

      id = R.id.connect;
      ImageView connect = rootView.findViewById(id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.connect_background;
      ShapeableImageView connectBackground = rootView.findViewById(id);
      if (connectBackground == null) {
        break missingId;
      }

      id = R.id.free_time;
      ImageView freeTime = rootView.findViewById(id);
      if (freeTime == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.node;
      RelativeLayout node = rootView.findViewById(id);
      if (node == null) {
        break missingId;
      }

      id = R.id.node_action;
      ImageView nodeAction = rootView.findViewById(id);
      if (nodeAction == null) {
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

      id = R.id.offerwall;
      ImageView offerwall = rootView.findViewById(id);
      if (offerwall == null) {
        break missingId;
      }

      id = R.id.personal;
      ImageView personal = rootView.findViewById(id);
      if (personal == null) {
        break missingId;
      }

      id = R.id.premium;
      ImageView premium = rootView.findViewById(id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = rootView.findViewById(id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.time_action;
      ImageView timeAction = rootView.findViewById(id);
      if (timeAction == null) {
        break missingId;
      }

      id = R.id.time_icon;
      ImageView timeIcon = rootView.findViewById(id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.time_left;
      RelativeLayout timeLeft = rootView.findViewById(id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      TextView timeRemaining = rootView.findViewById(id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = rootView.findViewById(id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.watch_video;
      ImageView watchVideo = rootView.findViewById(id);
      if (watchVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a NestedScrollView,
      // even when every child was found.
      return new FragmentHomeBinding((NestedScrollView) rootView, banner, connect,
          connectBackground, freeTime, nativeAdContainer, node, nodeAction, nodeIcon, nodeName,
          offerwall, personal, premium, status, statusLabel, timeAction, timeIcon, timeLeft,
          timeRemaining, timeTitle, title, watchVideo);
    }
    // getResourceName gives the full package:type/entry form. A missing status view would give a
    // message ending in the ID's package name followed by ":id/status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
