/*
 * Binds the fragment_store layout, rooted at a ScrollView, to a holder with one field per required
 * child view. Two of those fields are themselves holders, for the in-app product section and the
 * subscription section. Inflation always goes through bind, which checks the children in a fixed
 * order and stops at the first absent one. Callers read the public fields after construction and
 * nothing is looked up again, so the holder reflects the view tree as it was when bind ran.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button autoRenew;

  @NonNull
  public final TextView fasterNetwork;

  @NonNull
  public final LayoutProductInappBinding layoutInapp;

  @NonNull
  public final LayoutProductSubscriptionBinding layoutSubscription;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final Button payAsYouGo;

  @NonNull
  public final TextView removeAds;

  @NonNull
  public final ImageView storeVip;

  @NonNull
  public final TextView support6MobilePhones;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView vipBenefits;

  private FragmentStoreBinding(@NonNull ScrollView rootView, @NonNull Button autoRenew,
      @NonNull TextView fasterNetwork, @NonNull LayoutProductInappBinding layoutInapp,
      @NonNull LayoutProductSubscriptionBinding layoutSubscription, @NonNull ImageView navBack,
      @NonNull Button payAsYouGo, @NonNull TextView removeAds, @NonNull ImageView storeVip,
      @NonNull TextView support6MobilePhones, @NonNull RelativeLayout toolBar,
      @NonNull TextView vipBenefits) {
    this.rootView = rootView;
    this.autoRenew = autoRenew;
    this.fasterNetwork = fasterNetwork;
    this.layoutInapp = layoutInapp;
    this.layoutSubscription = layoutSubscription;
    this.navBack = navBack;
    this.payAsYouGo = payAsYouGo;
    this.removeAds = removeAds;
    this.storeVip = storeVip;
    this.support6MobilePhones = support6MobilePhones;
    this.toolBar = toolBar;
    this.vipBenefits = vipBenefits;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only borrows layout parameters from parent.
    // When attachToParent is true the view is added by hand, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report the id that was last looked up.
    int id;
    missingId: {
      // findViewById checks the root itself and all its descendants, and takes the first view
      // carrying each id. The checks run in this order, so if both auto_renew and vip_benefits are
      // absent, only auto_renew is reported.
      id = R.id.auto_renew;
      Button autoRenew = rootView.findViewById(id);
      if (autoRenew == null) {
        break missingId;
      }

      id = R.id.faster_network;
      TextView fasterNetwork = rootView.findViewById(id);
      if (fasterNetwork == null) {
        break missingId;
      }

      id = R.id.layout_inapp;
      View layoutInapp = rootView.findViewById(id);
      if (layoutInapp == null) {
        break missingId;
      }
      // The found section view is wrapped by LayoutProductInappBinding.bind, and that holder, not
      // the raw view, is stored in layoutInapp.
      LayoutProductInappBinding binding_layoutInapp = LayoutProductInappBinding.bind(layoutInapp);

      id = R.id.layout_subscription;
      View layoutSubscription = rootView.findViewById(id);
      if (layoutSubscription == null) {
        break missingId;
      }
      // The subscription section is wrapped the same way, and only after the in-app section has
      // been found and bound.
      LayoutProductSubscriptionBinding binding_layoutSubscription = LayoutProductSubscriptionBinding.bind(layoutSubscription);

      id = R.id.nav_back;
      ImageView navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.pay_as_you_go;
      Button payAsYouGo = rootView.findViewById(id);
      if (payAsYouGo == null) {
        break missingId;
      }

      id = R.id.remove_ads;
      TextView removeAds = rootView.findViewById(id);
      if (removeAds == null) {
        break missingId;
      }

      id = R.id.store_vip;
      ImageView storeVip = rootView.findViewById(id);
      if (storeVip == null) {
        break missingId;
      }

      id = R.id.support_6_mobile_phones;
      TextView support6MobilePhones = rootView.findViewById(id);
      if (support6MobilePhones == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.vip_benefits;
      TextView vipBenefits = rootView.findViewById(id);
      if (vipBenefits == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a ScrollView.
      return new FragmentStoreBinding((ScrollView) rootView, autoRenew, fasterNetwork,
          binding_layoutInapp, binding_layoutSubscription, navBack, payAsYouGo, removeAds, storeVip,
          support6MobilePhones, toolBar, vipBenefits);
    }
    // id still holds the last id tried, so for a missing faster_network the message ends with a
    // name of the form package:id/faster_network.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
