/*
 * Looks up the child views of the fragment_promotion layout once and holds them as typed final
 * fields, so callers do not repeat findViewById calls. Both inflate overloads build the view tree
 * and pass it to bind. bind resolves sixteen required children in a fixed order and creates the
 * instance through the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. The root is a NestedScrollView, and a missing child stops binding with a
 * NullPointerException that names its resource.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;
import com.youth.banner.Banner;

/**
 * The constructor is private, so instances come only from bind, which checks every child first;
 * each public field is therefore non-null once an instance is returned.
 */
public final class FragmentPromotionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot with its concrete
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Carousel widget from the com.youth.banner library, found under R.id.banner.
   */
  @NonNull
  public final Banner banner;

  /**
   * One of three card containers, matched by prefix (gb1, month, year) to its name, price and
   * description text views.
   */
  @NonNull
  public final ConstraintLayout cardGb1;

  @NonNull
  public final ConstraintLayout cardMonth;

  @NonNull
  public final ConstraintLayout cardYear;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView descriptionFreeTrial;

  @NonNull
  public final TextView gb1Description;

  @NonNull
  public final TextView gb1Name;

  @NonNull
  public final TextView gb1Price;

  @NonNull
  public final TextView monthDescription;

  @NonNull
  public final TextView monthName;

  @NonNull
  public final TextView monthPrice;

  @NonNull
  public final Button subscribe;

  @NonNull
  public final TextView yearDescription;

  @NonNull
  public final TextView yearName;

  @NonNull
  public final TextView yearPrice;

  /**
   * Only stores references; all lookups and null checks have already happened in bind.
   */
  private FragmentPromotionBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout cardGb1, @NonNull ConstraintLayout cardMonth,
      @NonNull ConstraintLayout cardYear, @NonNull ImageView close,
      @NonNull TextView descriptionFreeTrial, @NonNull TextView gb1Description,
      @NonNull TextView gb1Name, @NonNull TextView gb1Price, @NonNull TextView monthDescription,
      @NonNull TextView monthName, @NonNull TextView monthPrice, @NonNull Button subscribe,
      @NonNull TextView yearDescription, @NonNull TextView yearName, @NonNull TextView yearPrice) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardGb1 = cardGb1;
    this.cardMonth = cardMonth;
    this.cardYear = cardYear;
    this.close = close;
    this.descriptionFreeTrial = descriptionFreeTrial;
    this.gb1Description = gb1Description;
    this.gb1Name = gb1Name;
    this.gb1Price = gb1Price;
    this.monthDescription = monthDescription;
    this.monthName = monthName;
    this.monthPrice = monthPrice;
    this.subscribe = subscribe;
    this.yearDescription = yearDescription;
    this.yearName = yearName;
    this.yearPrice = yearPrice;
  }

  /**
   * The covariant return type lets callers use NestedScrollView methods on the root without a
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent layout params to apply to the root, and the root is
   * not attached, so the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null because addView is called
   * on it.
   */
  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested; parent is still passed
    // so the root's layout attributes become layout params for that parent, and the addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.fragment_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child throws only after the root is already
    // in parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's NestedScrollView root, or the final cast throws
   * ClassCastException; findViewById searches rootView and all its descendants.
   */
  @NonNull
  public static FragmentPromotionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if banner is found but card_gb1 is not,
      // id still holds R.id.card_gb1 when the block is left, so the message names card_gb1 even if
      // later views are missing too.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card_gb1;
      ConstraintLayout cardGb1 = rootView.findViewById(id);
      if (cardGb1 == null) {
        break missingId;
      }

      id = R.id.card_month;
      ConstraintLayout cardMonth = rootView.findViewById(id);
      if (cardMonth == null) {
        break missingId;
      }

      id = R.id.card_year;
      ConstraintLayout cardYear = rootView.findViewById(id);
      if (cardYear == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description_free_trial;
      TextView descriptionFreeTrial = rootView.findViewById(id);
      if (descriptionFreeTrial == null) {
        break missingId;
      }

      id = R.id.gb1_description;
      TextView gb1Description = rootView.findViewById(id);
      if (gb1Description == null) {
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

      id = R.id.month_description;
      TextView monthDescription = rootView.findViewById(id);
      if (monthDescription == null) {
        break missingId;
      }

      id = R.id.month_name;
      TextView monthName = rootView.findViewById(id);
      if (monthName == null) {
        break missingId;
      }

      id = R.id.month_price;
      TextView monthPrice = rootView.findViewById(id);
      if (monthPrice == null) {
        break missingId;
      }

      id = R.id.subscribe;
      Button subscribe = rootView.findViewById(id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.year_description;
      TextView yearDescription = rootView.findViewById(id);
      if (yearDescription == null) {
        break missingId;
      }

      id = R.id.year_name;
      TextView yearName = rootView.findViewById(id);
      if (yearName == null) {
        break missingId;
      }

      id = R.id.year_price;
      TextView yearPrice = rootView.findViewById(id);
      if (yearPrice == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new FragmentPromotionBinding((NestedScrollView) rootView, banner, cardGb1, cardMonth,
          cardYear, close, descriptionFreeTrial, gb1Description, gb1Name, gb1Price,
          monthDescription, monthName, monthPrice, subscribe, yearDescription, yearName, yearPrice);
    }
    // Only reached through a break, so id holds the failing id; getResourceName expands it to its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
