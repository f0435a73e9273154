// Stand-in for the AnyThink/TopOn SDK (not served): the native ad logo view in native_ad_item.xml, a plain ImageView.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {

    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Would load the image at the url; nothing is fetched here. */
    public void setImage(String url) {
    }
}
