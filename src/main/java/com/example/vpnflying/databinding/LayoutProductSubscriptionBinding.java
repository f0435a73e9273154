/*
 * Binds the subscription product layout to typed fields: a LinearLayout root, three FrameLayout
 * cards (half-year, month, year), an introduction text, and one set of plan views per card. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds each required child
 * by id in a fixed order and stops at the first one that is absent. It then either builds the
 * holder or throws an exception that names that id. Every field is final and set once in the
 * private constructor, so a binding always refers to the views of a single tree.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

public final class LayoutProductSubscriptionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null in any instance, because bind throws before construction if
   * any lookup fails.
   */
  @NonNull
  public final FrameLayout cardHalfYear;

  @NonNull
  public final FrameLayout cardMonth;

  @NonNull
  public final FrameLayout cardYear;

  @NonNull
  public final TextView introductionSub;

  /**
   * Each of the three plans has the same five views: average, detail, icon, name and price, and
   * they follow the same naming pattern for half-year, month and year.
   */
  @NonNull
  public final TextView skuHalfYearAverage;

  @NonNull
  public final TextView skuHalfYearDetail;

  @NonNull
  public final ImageView skuHalfYearIcon;

  @NonNull
  public final TextView skuHalfYearName;

  @NonNull
  public final TextView skuHalfYearPrice;

  @NonNull
  public final TextView skuMonthAverage;

  @NonNull
  public final TextView skuMonthDetail;

  @NonNull
  public final ImageView skuMonthIcon;

  @NonNull
  public final TextView skuMonthName;

  @NonNull
  public final TextView skuMonthPrice;

  @NonNull
  public final TextView skuYearAverage;

  @NonNull
  public final TextView skuYearDetail;

  @NonNull
  public final ImageView skuYearIcon;

  @NonNull
  public final TextView skuYearName;

  @NonNull
  public final TextView skuYearPrice;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all
   * nineteen lookups have succeeded.
   */
  private LayoutProductSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardHalfYear, @NonNull FrameLayout cardMonth,
      @NonNull FrameLayout cardYear, @NonNull TextView introductionSub,
      @NonNull TextView skuHalfYearAverage, @NonNull TextView skuHalfYearDetail,
      @NonNull ImageView skuHalfYearIcon, @NonNull TextView skuHalfYearName,
      @NonNull TextView skuHalfYearPrice, @NonNull TextView skuMonthAverage,
      @NonNull TextView skuMonthDetail, @NonNull ImageView skuMonthIcon,
      @NonNull TextView skuMonthName, @NonNull TextView skuMonthPrice,
      @NonNull TextView skuYearAverage, @NonNull TextView skuYearDetail,
      @NonNull ImageView skuYearIcon, @NonNull TextView skuYearName,
      @NonNull TextView skuYearPrice) {
    this.rootView = rootView;
    this.cardHalfYear = cardHalfYear;
    this.cardMonth = cardMonth;
    this.cardYear = cardYear;
    this.introductionSub = introductionSub;
    this.skuHalfYearAverage = skuHalfYearAverage;
    this.skuHalfYearDetail = skuHalfYearDetail;
    this.skuHalfYearIcon = skuHalfYearIcon;
    this.skuHalfYearName = skuHalfYearName;
    this.skuHalfYearPrice = skuHalfYearPrice;
    this.skuMonthAverage = skuMonthAverage;
    this.skuMonthDetail = skuMonthDetail;
    this.skuMonthIcon = skuMonthIcon;
    this.skuMonthName = skuMonthName;
    this.skuMonthPrice = skuMonthPrice;
    this.skuYearAverage = skuYearAverage;
    this.skuYearDetail = skuYearDetail;
    this.skuYearIcon = skuYearIcon;
    this.skuYearName = skuYearName;
    this.skuYearPrice = skuYearPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller must
   * attach it to a parent later.
   */
  @NonNull
  public static LayoutProductSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view by hand. With attach set to true,
    // LayoutInflater.inflate would return the parent instead of the layout root, and bind would
    // then search and cast the wrong view. Passing parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.layout_product_subscription, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all nineteen required ids, since findViewById searches
   * the root and its descendants.
   */
  @NonNull
  public static LayoutProductSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the last attempted lookup. For example, if card_half_year and card_month are
    // found but card_year is not, break leaves id equal to R.id.card_year, and only that name is
    // reported even if later views are also missing.
    missingId: {
      id = R.id.card_half_year;
      FrameLayout cardHalfYear = rootView.findViewById(id);
      if (cardHalfYear == null) {
        break missingId;
      }

      id = R.id.card_month;
      FrameLayout cardMonth = rootView.findViewById(id);
      if (cardMonth == null) {
        break missingId;
      }

      id = R.id.card_year;
      FrameLayout cardYear = rootView.findViewById(id);
      if (cardYear == null) {
        break missingId;
      }

      id = R.id.introduction_sub;
      TextView introductionSub = rootView.findViewById(id);
      if (introductionSub == null) {
        break missingId;
      }

      id = R.id.sku_half_year_average;
      TextView skuHalfYearAverage = rootView.findViewById(id);
      if (skuHalfYearAverage == null) {
        break missingId;
      }

      id = R.id.sku_half_year_detail;
      TextView skuHalfYearDetail = rootView.findViewById(id);
      if (skuHalfYearDetail == null) {
        break missingId;
      }

      id = R.id.sku_half_year_icon;
      ImageView skuHalfYearIcon = rootView.findViewById(id);
      if (skuHalfYearIcon == null) {
        break missingId;
      }

      id = R.id.sku_half_year_name;
      TextView skuHalfYearName = rootView.findViewById(id);
      if (skuHalfYearName == null) {
        break missingId;
      }

      id = R.id.sku_half_year_price;
      TextView skuHalfYearPrice = rootView.findViewById(id);
      if (skuHalfYearPrice == null) {
        break missingId;
      }

      id = R.id.sku_month_average;
      TextView skuMonthAverage = rootView.findViewById(id);
      if (skuMonthAverage == null) {
        break missingId;
      }

      id = R.id.sku_month_detail;
      TextView skuMonthDetail = rootView.findViewById(id);
      if (skuMonthDetail == null) {
        break missingId;
      }

      id = R.id.sku_month_icon;
      ImageView skuMonthIcon = rootView.findViewById(id);
      if (skuMonthIcon == null) {
        break missingId;
      }

      id = R.id.sku_month_name;
      TextView skuMonthName = rootView.findViewById(id);
      if (skuMonthName == null) {
        break missingId;
      }

      id = R.id.sku_month_price;
      TextView skuMonthPrice = rootView.findViewById(id);
      if (skuMonthPrice == null) {
        break missingId;
      }

      id = R.id.sku_year_average;
      TextView skuYearAverage = rootView.findViewById(id);
      if (skuYearAverage == null) {
        break missingId;
      }

      id = R.id.sku_year_detail;
      TextView skuYearDetail = rootView.findViewById(id);
      if (skuYearDetail == null) {
        break missingId;
      }

      id = R.id.sku_year_icon;
      ImageView skuYearIcon = rootView.findViewById(id);
      if (skuYearIcon == null) {
        break missingId;
      }

      id = R.id.sku_year_name;
      TextView skuYearName = rootView.findViewById(id);
      if (skuYearName == null) {
        break missingId;
      }

      id = R.id.sku_year_price;
      TextView skuYearPrice = rootView.findViewById(id);
      if (skuYearPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child id was found.
      return new LayoutProductSubscriptionBinding((LinearLayout) rootView, cardHalfYear, cardMonth,
          cardYear, introductionSub, skuHalfYearAverage, skuHalfYearDetail, skuHalfYearIcon,
          skuHalfYearName, skuHalfYearPrice, skuMonthAverage, skuMonthDetail, skuMonthIcon,
          skuMonthName, skuMonthPrice, skuYearAverage, skuYearDetail, skuYearIcon, skuYearName,
          skuYearPrice);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
