/*
 * Binds the personal screen layout, whose root is a ConstraintLayout, to fifteen typed child
 * views, including the avatar, account and subscription texts, a SwipeRefreshLayout and a sign-out
 * button. The two inflate overloads share one path: inflate without attaching, optionally add to
 * the parent, then call bind. bind looks up the fifteen IDs in a fixed order, from avatar to
 * username. If all are present it calls the private constructor; at the first absent ID it throws
 * a NullPointerException carrying that ID's resource name.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * Stored as the ConstraintLayout cast of the view given to bind and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView bindAccount;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final TextView expireTime;

  @NonNull
  public final ImageView icPro;

  @NonNull
  public final ImageView inviteFriend;

  @NonNull
  public final TextView managerSub;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView openTicket;

  /**
   * A SwipeRefreshLayout is found by ID like the other children. Its presence is checked but
   * nothing here configures it.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView remainFlow;

  @NonNull
  public final TextView settings;

  @NonNull
  public final Button signOut;

  @NonNull
  public final TextView systemBulletin;

  @NonNull
  public final TextView username;

  /**
   * Private, so instances only come from bind, which reaches this call only after all fifteen
   * lookups returned views.
   */
  private FragmentPersonalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView bindAccount, @NonNull TextView contactUs, @NonNull TextView expireTime,
      @NonNull ImageView icPro, @NonNull ImageView inviteFriend, @NonNull TextView managerSub,
      @NonNull ImageView navBack, @NonNull TextView openTicket,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView remainFlow,
      @NonNull TextView settings, @NonNull Button signOut, @NonNull TextView systemBulletin,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bindAccount = bindAccount;
    this.contactUs = contactUs;
    this.expireTime = expireTime;
    this.icPro = icPro;
    this.inviteFriend = inviteFriend;
    this.managerSub = managerSub;
    this.navBack = navBack;
    this.openTicket = openTicket;
    this.refreshLayout = refreshLayout;
    this.remainFlow = remainFlow;
    this.settings = settings;
    this.signOut = signOut;
    this.systemBulletin = systemBulletin;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout parameters do not come
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the returned view is its own root. Passing
    // parent still lets the inflater create layout parameters for that parent type.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    // Attaching is done by hand after inflation. This means parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the ID checks, so a layout missing any required child fails here, at inflate time.
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    int id;
    // All checks break out of this labeled block to one shared error path. The local String
    // declared after the block may reuse the label's name, because labels and variables live in
    // separate namespaces.
    missingId: {
      // id is assigned before each lookup. After a break, it names the child that was absent.
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bind_account;
      TextView bindAccount = rootView.findViewById(id);
      if (bindAccount == null) {
        break missingId;
      }

      id = R.id.contact_us;
      TextView contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.expire_time;
      TextView expireTime = rootView.findViewById(id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.ic_pro;
      ImageView icPro = rootView.findViewById(id);
      if (icPro == null) {
        break missingId;
      }

      id = R.id.invite_friend;
      ImageView inviteFriend = rootView.findViewById(id);
      if (inviteFriend == null) {
        break missingId;
      }

      id = R.id.manager_sub;
      TextView managerSub = rootView.findViewById(id);
      if (managerSub == null) {
        break missingId;
      }

      // nav_back is also an ID in other screens. findViewById only searches under this root, so it
      // finds the one in this layout.
      id = R.id.nav_back;
      ImageView navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.open_ticket;
      TextView openTicket = rootView.findViewById(id);
      if (openTicket == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.remain_flow;
      TextView remainFlow = rootView.findViewById(id);
      if (remainFlow == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.sign_out;
      Button signOut = rootView.findViewById(id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.system_bulletin;
      TextView systemBulletin = rootView.findViewById(id);
      if (systemBulletin == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new FragmentPersonalBinding((ConstraintLayout) rootView, avatar, bindAccount,
          contactUs, expireTime, icPro, inviteFriend, managerSub, navBack, openTicket, refreshLayout,
          remainFlow, settings, signOut, systemBulletin, username);
    }
    // For example, if settings and sign_out were both absent, only settings would be named, since
    // lookups stop at the first failure in this order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
