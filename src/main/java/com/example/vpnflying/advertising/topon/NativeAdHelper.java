/*
 * Shows a native ad in a caller-supplied container unless the current user is pro, and ties that
 * ad's lifetime to an Android lifecycle. The public showNativeAd stores the container, builds a
 * fresh ATNative with its load listener and a reusable ATNativeAdView, then sizes and sends an
 * asynchronous request. A successful load calls the private showNativeAd, which puts the ad view
 * into the container, destroys the previous ad, wires event and close listeners, and renders. The
 * fields hold state shared across these calls, and the lifecycle methods forward resume, pause and
 * destroy to whichever ad is current.
 */
package com.example.vpnflying.advertising.topon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.example.vpnflying.vo.User;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.listeners.NativeAdRenderer;
import app.animation.AdRevenueTracker;
import app.repository.Repository;

import java.util.HashMap;

public class NativeAdHelper implements LifecycleObserver {

    private static final String TAG = "NativeAdHelper";

    /**
     * Source of the current user, read on every public showNativeAd call to decide whether ads are
     * shown at all.
     */
    private final Repository repository;

    /**
     * Null until the first public showNativeAd call and replaced on each later one; while null,
     * loadNativeAd and the private showNativeAd do nothing.
     */
    public ATNative atNatives;

    /**
     * The ad currently on screen; the lifecycle callbacks act on it, and it is destroyed when a
     * newer ad takes its place.
     */
    public NativeAd mNativeAd;
    /**
     * Created once and reused for every later ad, so each render first clears it and detaches it.
     */
    public ATNativeAdView anyThinkNativeAdView;
    public FrameLayout adContainer;

    /**
     * Set in loadNativeAd and read again as the layout size when the view is added to adContainer.
     */
    public int adViewWidth;
    public int adViewHeight;

    public NativeAdHelper(Repository repository) {
        this.repository = repository;
    }

    /**
     * Scales by screen density and adds 0.5 before truncating, which rounds positive values to the
     * nearest pixel: 10dp at density 1.75 gives 17.5 + 0.5 = 18.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Each call binds a new ATNative to this activity, so a load result always reaches the
     * listener built here rather than one from an earlier call.
     */
    private void initNativeAd(final Activity activity) {
        atNatives = new ATNative(activity, "YOUR_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.i(TAG, "onNativeAdLoaded");
                // A successful load is displayed at once; no ad is cached for later.
                showNativeAd(activity);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                // report the load failure to Firebase Analytics
                FirebaseAnalytics analytics = AdRevenueTracker.firebaseAnalytics;
                // Copies each AdError field as a string under its own key so the analytics event
                // keeps the full failure detail.
                Bundle bundle = new Bundle();
                bundle.putString("fullErrorInfo", adError.getFullErrorInfo());
                bundle.putString("code", adError.getCode());
                bundle.putString("desc", adError.getDesc());
                bundle.putString("platformCode", adError.getPlatformCode());
                bundle.putString("platformMSG", adError.getPlatformMSG());
                analytics.logEvent("nativeAdLoadFailed", bundle);
            }
        });

        // Kept across calls so the same view is reused.
        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new ATNativeAdView(activity);
        }
    }

    /**
     * Requires initNativeAd to have run first; without atNatives it returns silently.
     */
    private void loadNativeAd(Activity activity) {
        if (atNatives == null) {
            return;
        }

        // ad size in pixels, with a 16dp inset on each side
        int inset = dip2px(activity, 16f);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // the width of your ad container
        adViewWidth = dm.widthPixels - 2 * inset;
        // the height of your ad container
        adViewHeight = dip2px(activity, 80f) - 2 * inset;

        // Example at density 2.0 on a 1080px-wide screen: inset is 32, width is 1080 − 64 = 1016
        // and height is 160 − 64 = 96, sent as key_width and key_height.
        HashMap<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", adViewWidth);
        localMap.put("key_height", adViewHeight);

        // The extras are set before the request so that request carries the size.
        atNatives.setLocalExtra(localMap);

        // Returns without waiting; the result arrives through the listener set in initNativeAd.
        atNatives.makeAdRequest();
    }

    /**
     * Loads a native ad into the given container unless the current user is pro.
     *
     * @param activity current Activity
     */
    public void showNativeAd(FrameLayout adContainer, Activity activity) {
        // With no user loaded yet, it calls isLoggedIn and returns without loading anything; a
        // later call must be made to show an ad.
        User currentUser = repository.currentUser.getValue();
        if (currentUser == null) {
            repository.isLoggedIn();
            return;
        }

        if (currentUser.isPro()) return;

        // Order matters: the container must be stored before the request, because the load
        // callback adds the ad view to adContainer.
        initAdContainer(adContainer);
        initNativeAd(activity);
        loadNativeAd(activity);
    }


    private void initAdContainer(FrameLayout adContainer) {
        this.adContainer = adContainer;
    }

    /**
     * Each lifecycle callback only acts once an ad has been shown.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (mNativeAd != null) {
            mNativeAd.onResume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (mNativeAd != null) {
            mNativeAd.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
    }

    private void showNativeAd(final Activity activity) {
        if (atNatives == null) return;

        // If no ad is available, nothing changes and the previous ad stays.
        NativeAd nativeAd = atNatives.getNativeAd();
        if (nativeAd != null) {
            if (anyThinkNativeAdView != null) {
                anyThinkNativeAdView.removeAllViews();

                // Detaches the reused view by clearing every child of its current parent, so
                // addView below does not fail on a view that already has a parent.
                if (anyThinkNativeAdView.getParent() != null) {
                    ((ViewGroup) anyThinkNativeAdView.getParent()).removeAllViews();
                }

                adContainer.addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(
                        adViewWidth,
                        adViewHeight
                ));
            }

            // The ad shown before is destroyed before this one takes its place.
            if (mNativeAd != null) {
                mNativeAd.destory();
            }
            // From here the lifecycle callbacks act on the new ad.
            mNativeAd = nativeAd;
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    Log.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
                    // Only impressions reach the revenue tracker; clicks and video events are just
                    // logged.
                    AdRevenueTracker.INSTANCE.trackAdImpression(atAdInfo);
                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    Log.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());

                }

                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                    Log.i(TAG, "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                    Log.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                    Log.i(TAG, "native ad onAdVideoProgress:" + i);

                }
            });

            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    Log.i(TAG, "native ad onAdCloseButtonClick");
                    // Closing removes the view from its parent but leaves mNativeAd alive until
                    // the next load or ON_DESTROY.
                    if (atNativeAdView.getParent() != null) {
                        ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                    }
                }
            });

            // The renderer fills in the ad's content and supplies the views that respond to
            // clicks.
            NativeAdRenderer nativeAdRenderer = new NativeAdRenderer(activity);

            // Renders first, then prepare gets the renderer's clickableViews, with null as the
            // last argument.
            nativeAd.renderAdView(anyThinkNativeAdView, nativeAdRenderer);
            nativeAd.prepare(anyThinkNativeAdView, nativeAdRenderer.clickableViews, null);
        }
    }
}
