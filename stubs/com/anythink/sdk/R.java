// Stand-in for the AnyThink SDK's R class (not served): the library ids the app names are the app's own resources.
package com.anythink.sdk;

public final class R {

    public static final class color {
        public static final int white = com.expsolu.vpnflying.android.R.color.white;
    }

    public static final class id {
        public static final int message = com.expsolu.vpnflying.android.R.id.message;
    }
}
