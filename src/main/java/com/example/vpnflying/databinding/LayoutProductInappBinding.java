/*
 * Gives typed access to the views of the layout_product_inapp layout under a LinearLayout root. It
 * holds six ConstraintLayout cards whose names end in 1, 5, 10, 50, 100 and 200, an icon, limit,
 * name and price view for each of those suffixes, and one introduction text. inflate inflates the
 * layout detached, attaches it only on request, and passes the root to bind. bind looks up all 31
 * child views by ID in a fixed order and stops at the first one that is absent, throwing with that
 * view's resource name. Otherwise it builds one instance holding every reference.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

/**
 * Instances never change: every field is final and is set once by the private constructor.
 */
public final class LayoutProductInappBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns findViewById's result straight to ConstraintLayout, so a view of another type
   * under card_gb1 throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout cardGb1;

  @NonNull
  public final ConstraintLayout cardGb10;

  @NonNull
  public final ConstraintLayout cardGb100;

  @NonNull
  public final ConstraintLayout cardGb200;

  @NonNull
  public final ConstraintLayout cardGb5;

  @NonNull
  public final ConstraintLayout cardGb50;

  /**
   * Each gb suffix has four views, an ImageView icon and TextViews for limit, name and price, and
   * bind looks them up together.
   */
  @NonNull
  public final ImageView gb100Icon;

  @NonNull
  public final TextView gb100Limit;

  @NonNull
  public final TextView gb100Name;

  @NonNull
  public final TextView gb100Price;

  @NonNull
  public final ImageView gb10Icon;

  @NonNull
  public final TextView gb10Limit;

  @NonNull
  public final TextView gb10Name;

  @NonNull
  public final TextView gb10Price;

  @NonNull
  public final ImageView gb1Icon;

  @NonNull
  public final TextView gb1Limit;

  @NonNull
  public final TextView gb1Name;

  @NonNull
  public final TextView gb1Price;

  @NonNull
  public final ImageView gb200Icon;

  @NonNull
  public final TextView gb200Limit;

  @NonNull
  public final TextView gb200Name;

  @NonNull
  public final TextView gb200Price;

  @NonNull
  public final ImageView gb50Icon;

  @NonNull
  public final TextView gb50Limit;

  @NonNull
  public final TextView gb50Name;

  @NonNull
  public final TextView gb50Price;

  @NonNull
  public final ImageView gb5Icon;

  @NonNull
  public final TextView gb5Limit;

  @NonNull
  public final TextView gb5Name;

  @NonNull
  public final TextView gb5Price;

  /**
   * introductionInapp is looked up last, so it is reported missing only when all 30 earlier views
   * were found.
   */
  @NonNull
  public final TextView introductionInapp;

  /**
   * Arguments are positional and 19 of them are TextViews, so swapping two of them in the call
   * from bind still compiles but binds the wrong view to a field; keep the order matching the
   * parameter list.
   */
  private LayoutProductInappBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cardGb1, @NonNull ConstraintLayout cardGb10,
      @NonNull ConstraintLayout cardGb100, @NonNull ConstraintLayout cardGb200,
      @NonNull ConstraintLayout cardGb5, @NonNull ConstraintLayout cardGb50,
      @NonNull ImageView gb100Icon, @NonNull TextView gb100Limit, @NonNull TextView gb100Name,
      @NonNull TextView gb100Price, @NonNull ImageView gb10Icon, @NonNull TextView gb10Limit,
      @NonNull TextView gb10Name, @NonNull TextView gb10Price, @NonNull ImageView gb1Icon,
      @NonNull TextView gb1Limit, @NonNull TextView gb1Name, @NonNull TextView gb1Price,
      @NonNull ImageView gb200Icon, @NonNull TextView gb200Limit, @NonNull TextView gb200Name,
      @NonNull TextView gb200Price, @NonNull ImageView gb50Icon, @NonNull TextView gb50Limit,
      @NonNull TextView gb50Name, @NonNull TextView gb50Price, @NonNull ImageView gb5Icon,
      @NonNull TextView gb5Limit, @NonNull TextView gb5Name, @NonNull TextView gb5Price,
      @NonNull TextView introductionInapp) {
    this.rootView = rootView;
    this.cardGb1 = cardGb1;
    this.cardGb10 = cardGb10;
    this.cardGb100 = cardGb100;
    this.cardGb200 = cardGb200;
    this.cardGb5 = cardGb5;
    this.cardGb50 = cardGb50;
    this.gb100Icon = gb100Icon;
    this.gb100Limit = gb100Limit;
    this.gb100Name = gb100Name;
    this.gb100Price = gb100Price;
    this.gb10Icon = gb10Icon;
    this.gb10Limit = gb10Limit;
    this.gb10Name = gb10Name;
    this.gb10Price = gb10Price;
    this.gb1Icon = gb1Icon;
    this.gb1Limit = gb1Limit;
    this.gb1Name = gb1Name;
    this.gb1Price = gb1Price;
    this.gb200Icon = gb200Icon;
    this.gb200Limit = gb200Limit;
    this.gb200Name = gb200Name;
    this.gb200Price = gb200Price;
    this.gb50Icon = gb50Icon;
    this.gb50Limit = gb50Limit;
    this.gb50Name = gb50Name;
    this.gb50Price = gb50Price;
    this.gb5Icon = gb5Icon;
    this.gb5Limit = gb5Limit;
    this.gb5Name = gb5Name;
    this.gb5Price = gb5Price;
    this.introductionInapp = introductionInapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static LayoutProductInappBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root LinearLayout gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater returns the inflated root and not parent;
    // parent is passed only to build layout params that suit it.
    View root = inflater.inflate(R.layout.layout_product_inapp, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductInappBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its resource name is reported below.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path; passing every check returns from inside it.
    missingId: {
      // Cards come first in lookup order (gb1, gb10, gb100, gb200, gb5, gb50), so a missing card
      // is reported before any icon or text view.
      id = R.id.card_gb1;
      ConstraintLayout cardGb1 = rootView.findViewById(id);
      if (cardGb1 == null) {
        break missingId;
      }

      id = R.id.card_gb10;
      ConstraintLayout cardGb10 = rootView.findViewById(id);
      if (cardGb10 == null) {
        break missingId;
      }

      id = R.id.card_gb100;
      ConstraintLayout cardGb100 = rootView.findViewById(id);
      if (cardGb100 == null) {
        break missingId;
      }

      id = R.id.card_gb200;
      ConstraintLayout cardGb200 = rootView.findViewById(id);
      if (cardGb200 == null) {
        break missingId;
      }

      id = R.id.card_gb5;
      ConstraintLayout cardGb5 = rootView.findViewById(id);
      if (cardGb5 == null) {
        break missingId;
      }

      id = R.id.card_gb50;
      ConstraintLayout cardGb50 = rootView.findViewById(id);
      if (cardGb50 == null) {
        break missingId;
      }

      // After the cards, views are checked suffix by suffix in the order gb100, gb10, gb1, gb200,
      // gb50, gb5, each as icon, limit, name, price.
      id = R.id.gb100_icon;
      ImageView gb100Icon = rootView.findViewById(id);
      if (gb100Icon == null) {
        break missingId;
      }

      id = R.id.gb100_limit;
      TextView gb100Limit = rootView.findViewById(id);
      if (gb100Limit == null) {
        break missingId;
      }

      id = R.id.gb100_name;
      TextView gb100Name = rootView.findViewById(id);
      if (gb100Name == null) {
        break missingId;
      }

      // If gb100_price were absent, the block would exit here with id set to it, and none of the
      // 21 later lookups would run.
      id = R.id.gb100_price;
      TextView gb100Price = rootView.findViewById(id);
      if (gb100Price == null) {
        break missingId;
      }

      id = R.id.gb10_icon;
      ImageView gb10Icon = rootView.findViewById(id);
      if (gb10Icon == null) {
        break missingId;
      }

      id = R.id.gb10_limit;
      TextView gb10Limit = rootView.findViewById(id);
      if (gb10Limit == null) {
        break missingId;
      }

      id = R.id.gb10_name;
      TextView gb10Name = rootView.findViewById(id);
      if (gb10Name == null) {
        break missingId;
      }

      id = R.id.gb10_price;
      TextView gb10Price = rootView.findViewById(id);
      if (gb10Price == null) {
        break missingId;
      }

      id = R.id.gb1_icon;
      ImageView gb1Icon = rootView.findViewById(id);
      if (gb1Icon == null) {
        break missingId;
      }

      id = R.id.gb1_limit;
      TextView gb1Limit = rootView.findViewById(id);
      if (gb1Limit == null) {
        break missingId;
      }

      id = R.id.gb1_name;
      TextView gb1Name = rootView.findViewById(id);
      if (gb1Name == null) {
        break missingId;
      }

      id = R.id.gb1_price;
      TextView gb1Price = rootView.findViewById(id);
      if (gb1Price == null) {
        break missingId;
      }

      id = R.id.gb200_icon;
      ImageView gb200Icon = rootView.findViewById(id);
      if (gb200Icon == null) {
        break missingId;
      }

      id = R.id.gb200_limit;
      TextView gb200Limit = rootView.findViewById(id);
      if (gb200Limit == null) {
        break missingId;
      }

      id = R.id.gb200_name;
      TextView gb200Name = rootView.findViewById(id);
      if (gb200Name == null) {
        break missingId;
      }

      id = R.id.gb200_price;
      TextView gb200Price = rootView.findViewById(id);
      if (gb200Price == null) {
        break missingId;
      }

      id = R.id.gb50_icon;
      ImageView gb50Icon = rootView.findViewById(id);
      if (gb50Icon == null) {
        break missingId;
      }

      id = R.id.gb50_limit;
      TextView gb50Limit = rootView.findViewById(id);
      if (gb50Limit == null) {
        break missingId;
      }

      id = R.id.gb50_name;
      TextView gb50Name = rootView.findViewById(id);
      if (gb50Name == null) {
        break missingId;
      }

      id = R.id.gb50_price;
      TextView gb50Price = rootView.findViewById(id);
      if (gb50Price == null) {
        break missingId;
      }

      id = R.id.gb5_icon;
      ImageView gb5Icon = rootView.findViewById(id);
      if (gb5Icon == null) {
        break missingId;
      }

      id = R.id.gb5_limit;
      TextView gb5Limit = rootView.findViewById(id);
      if (gb5Limit == null) {
        break missingId;
      }

      id = R.id.gb5_name;
      TextView gb5Name = rootView.findViewById(id);
      if (gb5Name == null) {
        break missingId;
      }

      id = R.id.gb5_price;
      TextView gb5Price = rootView.findViewById(id);
      if (gb5Price == null) {
        break missingId;
      }

      // This 31st lookup is the last check before construction.
      id = R.id.introduction_inapp;
      TextView introductionInapp = rootView.findViewById(id);
      if (introductionInapp == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view NullPointerException.
      return new LayoutProductInappBinding((LinearLayout) rootView, cardGb1, cardGb10, cardGb100,
          cardGb200, cardGb5, cardGb50, gb100Icon, gb100Limit, gb100Name, gb100Price, gb10Icon,
          gb10Limit, gb10Name, gb10Price, gb1Icon, gb1Limit, gb1Name, gb1Price, gb200Icon,
          gb200Limit, gb200Name, gb200Price, gb50Icon, gb50Limit, gb50Name, gb50Price, gb5Icon,
          gb5Limit, gb5Name, gb5Price, introductionInapp);
    }
    // id holds the ID of the first absent view because each check assigns id before its lookup;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
