/*
 * Wraps the item_promotion layout, whose root view is itself the single ImageView exposed as
 * cover. inflate inflates the layout detached, attaches it only on request, and passes the root to
 * bind. bind checks the root for null and casts it instead of searching for children.
 */
package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

public final class ItemPromotionBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView cover;

  private ItemPromotionBinding(@NonNull ImageView rootView, @NonNull ImageView cover) {
    this.rootView = rootView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the ImageView itself; it is added to parent afterwards only when
    // asked.
    View root = inflater.inflate(R.layout.item_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionBinding bind(@NonNull View rootView) {
    // No findViewById lookup is needed, so a null root is the only failure reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and cover are the same object; a root that is not an ImageView throws
    // ClassCastException.
    ImageView cover = (ImageView) rootView;

    return new ItemPromotionBinding((ImageView) rootView, cover);
  }
}
