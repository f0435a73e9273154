package com.example.vpnflying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.expsolu.vpnflying.android.R;

/**
 * Binding for activity_main, whose root FragmentContainerView is itself the "nav_host_fragment"
 * that hosts the navigation graph.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * The "nav_host_fragment"
   * original ID from the layout is: "@id/nav_host_fragment"
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityMainBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Added by hand rather than inflated with attach on, because inflate would then return the
      // parent instead of the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The only view with an id is the root, so there is nothing to look up below it.
    if (rootView == null) {
      // @NonNull is not enforced at runtime, so Java callers can still pass null.
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FragmentContainerView.
    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;
    // The root and navHostFragment are the same view object.
    return new ActivityMainBinding((FragmentContainerView) rootView, navHostFragment);
  }
}
