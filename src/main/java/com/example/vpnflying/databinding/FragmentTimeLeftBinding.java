/*
 * Binds the fragment_time_left layout, whose root is a SwipeRefreshLayout, to a holder with one
 * field per required child view. bind looks up each child id in a fixed order, leaves the labelled
 * block at the first null result and turns that id into the error message; when all are found it
 * builds the holder. The root also fills refreshLayout, so rootView and refreshLayout are the same
 * object, and getRoot returns it typed as SwipeRefreshLayout.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

public final class FragmentTimeLeftBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout cardExpire;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView earnSafe;

  @NonNull
  public final TextView expireDate;

  @NonNull
  public final TextView expireDateLabel;

  @NonNull
  public final TextView expireDateTitle;

  @NonNull
  public final TextView getMoreTime;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView remainFlow;

  @NonNull
  public final TextView remainingFlowLabel;

  @NonNull
  public final ImageView storeBuyTime;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final ImageView watchVideo;

  private FragmentTimeLeftBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout cardExpire, @NonNull TextView description, @NonNull View divider,
      @NonNull ImageView earnSafe, @NonNull TextView expireDate, @NonNull TextView expireDateLabel,
      @NonNull TextView expireDateTitle, @NonNull TextView getMoreTime, @NonNull ImageView navBack,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView remainFlow,
      @NonNull TextView remainingFlowLabel, @NonNull ImageView storeBuyTime,
      @NonNull RelativeLayout toolBar, @NonNull ImageView watchVideo) {
    // All fields are final and set once here, so the holder does not follow later changes to the
    // view tree.
    this.rootView = rootView;
    this.cardExpire = cardExpire;
    this.description = description;
    this.divider = divider;
    this.earnSafe = earnSafe;
    this.expireDate = expireDate;
    this.expireDateLabel = expireDateLabel;
    this.expireDateTitle = expireDateTitle;
    this.getMoreTime = getMoreTime;
    this.navBack = navBack;
    this.refreshLayout = refreshLayout;
    this.remainFlow = remainFlow;
    this.remainingFlowLabel = remainingFlowLabel;
    this.storeBuyTime = storeBuyTime;
    this.toolBar = toolBar;
    this.watchVideo = watchVideo;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container supplies layout parameters for the root, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps attach false, so parent only supplies layout parameters. With attachToParent
    // true the view is added afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_time_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeLeftBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report the id that was last looked up.
    int id;
    missingId: {
      // Each lookup searches the root and its descendants. A view found under the right id but of
      // another class fails the implicit cast with a ClassCastException, not the missing-view
      // message.
      id = R.id.card_expire;
      ConstraintLayout cardExpire = rootView.findViewById(id);
      if (cardExpire == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // divider is typed as a plain View, so any kind of view with this id is accepted.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.earn_safe;
      ImageView earnSafe = rootView.findViewById(id);
      if (earnSafe == null) {
        break missingId;
      }

      id = R.id.expire_date;
      TextView expireDate = rootView.findViewById(id);
      if (expireDate == null) {
        break missingId;
      }

      id = R.id.expire_date_label;
      TextView expireDateLabel = rootView.findViewById(id);
      if (expireDateLabel == null) {
        break missingId;
      }

      id = R.id.expire_date_title;
      TextView expireDateTitle = rootView.findViewById(id);
      if (expireDateTitle == null) {
        break missingId;
      }

      id = R.id.get_more_time;
      TextView getMoreTime = rootView.findViewById(id);
      if (getMoreTime == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      // refreshLayout is the root itself, so no lookup is made and id is left at nav_back. If the
      // root is not a SwipeRefreshLayout, this cast throws before the remaining children are
      // checked.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.remain_flow;
      TextView remainFlow = rootView.findViewById(id);
      if (remainFlow == null) {
        break missingId;
      }

      id = R.id.remaining_flow_label;
      TextView remainingFlowLabel = rootView.findViewById(id);
      if (remainingFlowLabel == null) {
        break missingId;
      }

      id = R.id.store_buy_time;
      ImageView storeBuyTime = rootView.findViewById(id);
      if (storeBuyTime == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.watch_video;
      ImageView watchVideo = rootView.findViewById(id);
      if (watchVideo == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is passed twice, as rootView
      // and as refreshLayout.
      return new FragmentTimeLeftBinding((SwipeRefreshLayout) rootView, cardExpire, description,
          divider, earnSafe, expireDate, expireDateLabel, expireDateTitle, getMoreTime, navBack,
          refreshLayout, remainFlow, remainingFlowLabel, storeBuyTime, toolBar, watchVideo);
    }
    // id is the last one assigned before the break. If description is missing, the message names
    // description and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
