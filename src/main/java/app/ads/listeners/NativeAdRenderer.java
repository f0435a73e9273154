/*
 * Renders native ads into one layout that is inflated once and reused for every ad shown by this
 * instance. createView inflates the layout on its first call, caches it in adView and detaches it
 * from any previous parent so it can be attached again. renderAdView then resets every field the
 * previous ad may have left. For express ads it hands the content area to the SDK's media view;
 * otherwise it fills the title, description, call-to-action, icon, choice logo and main media
 * itself. The views it treats as clickable are gathered in clickableViews, which is emptied at the
 * start of each render.
 */
package app.ads.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.expsolu.vpnflying.android.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdRenderer implements ATNativeAdRenderer
{

    /**
     * Set on the first createView call and returned unchanged on every later call, so all ads
     * rendered through one instance share this view tree.
     */
    public View adView;
    /**
     * Refilled by each renderAdView: the icon image, main image, title, description and button for
     * non-express ads, and nothing for express ads.
     */
    public List<View> clickableViews = new ArrayList<>();
    /**
     * Used to create the ATNativeImageView instances built during rendering; the layout itself is
     * inflated with the context passed to createView.
     */
    public Context context;

    public NativeAdRenderer(Context context)
    {
        this.context = context;
    }

    @Override
    public View createView(Context context, int networkType)
    {

        if (adView == null)
            adView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);

        // A view can belong to only one ViewGroup, so the cached view is detached from its old
        // parent; adding it elsewhere while still attached throws IllegalStateException.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        return adView;
    }

    @Override
    public void renderAdView(View view, com.anythink.nativead.unitgroup.a nativeAd)
    {

        CustomNativeAd customNativeAd = (CustomNativeAd) nativeAd;

        // Clearing first keeps views registered for an earlier ad out of this ad's list.
        clickableViews.clear();

        Log.d("NativeDemoRender", "renderAdView: " + customNativeAd);

        TextView adTitle = view.findViewById(R.id.native_ad_title);
        TextView adDesc = view.findViewById(R.id.native_ad_desc);
        TextView installBtn = view.findViewById(R.id.native_ad_install_btn);
        TextView adFrom = view.findViewById(R.id.native_ad_from);
        FrameLayout adContent = view.findViewById(R.id.native_ad_content_image_area);
        FrameLayout adIconContent = view.findViewById(R.id.native_ad_image);
        ATNativeImageView logoView = view.findViewById(R.id.native_ad_logo);

        CustomNativeAd.ExtraInfo extraInfo = new CustomNativeAd.ExtraInfo.Builder()
                .setCloseView(null)
                .build();
        customNativeAd.setExtraInfo(extraInfo);

        // The view tree is shared between ads, so every text, image and container is reset here;
        // without removeAllViews the icon and content areas would keep the previous ad's children
        // alongside the new ones.
        adTitle.setText("");
        adDesc.setText("");
        installBtn.setText("");
        adFrom.setText("");
        adTitle.setText("");
        adContent.removeAllViews();
        adContent.setVisibility(View.GONE);
        adIconContent.removeAllViews();
        logoView.setImageDrawable(null);
        // The requested width is the area's width from its last layout pass, which is 0 if the
        // area has never been laid out.
        View mediaView = customNativeAd.getAdMediaView(adContent, adContent.getWidth());

        // Both kinds of ad fill adContent below, so it is shown again.
        adContent.setVisibility(View.VISIBLE);

        // Express ads draw their own template, so the custom text, icon and logo views are hidden
        // and only the media view is shown.
        if (customNativeAd.isNativeExpress()) {
            Log.d("NativeDemoRender", "Template rendering: ");
            adTitle.setVisibility(View.GONE);
            adDesc.setVisibility(View.GONE);
            installBtn.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
            adIconContent.setVisibility(View.GONE);

            // The media view is detached from any earlier container before it is added, because a
            // view can have only one parent.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }

            // The height wraps the content so the template sets its own height, whereas
            // non-express media fills the whole area.
            adContent.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {

            adTitle.setVisibility(View.VISIBLE);
            adDesc.setVisibility(View.VISIBLE);
            installBtn.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.VISIBLE);
            adIconContent.setVisibility(View.VISIBLE);

            // With no icon view from the ad, an image view loaded from the icon URL is used and
            // registered as clickable; an icon view supplied by the ad is added but not
            // registered.
            View adIconView = customNativeAd.getAdIconView();
            ATNativeImageView atNativeImageView = new ATNativeImageView(context);
            if (adIconView == null) {
                adIconContent.addView(atNativeImageView);
                atNativeImageView.setImage(customNativeAd.getIconImageUrl());
                clickableViews.add(atNativeImageView);
            } else {
                adIconContent.addView(adIconView);
            }

            // The choice logo is loaded only when a URL is present; otherwise it keeps the empty
            // image from the reset while staying visible.
            if (!TextUtils.isEmpty(customNativeAd.getAdChoiceIconUrl())) {
                logoView.setImage(customNativeAd.getAdChoiceIconUrl());
            }

            // With no media view, the main image URL is shown in a full-size image view, and that
            // view is registered as clickable.
            if (mediaView != null) {
                if (mediaView.getParent() != null) {
                    ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                }
                adContent.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            } else {
                ATNativeImageView imageView = new ATNativeImageView(context);
                imageView.setImage(customNativeAd.getMainImageUrl());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(layoutParams);
                adContent.addView(imageView, layoutParams);
                clickableViews.add(imageView);
            }

            adTitle.setText(customNativeAd.getTitle());
            adDesc.setText(customNativeAd.getDescriptionText());
            installBtn.setText(customNativeAd.getCallToActionText());

            // TextUtils.isEmpty is true for both null and "", so a missing source hides the label
            // instead of showing a blank line.
            if (!TextUtils.isEmpty(customNativeAd.getAdFrom())) {
                adFrom.setText(customNativeAd.getAdFrom() != null ? customNativeAd.getAdFrom() : "");
                adFrom.setVisibility(View.VISIBLE);
            } else {
                adFrom.setVisibility(View.GONE);
            }

            // Title, description and button are registered as clickable for every non-express ad.
            clickableViews.add(adTitle);
            clickableViews.add(adDesc);
            clickableViews.add(installBtn);
        }
    }
}
