// Stand-in for the Tapjoy SDK's R class (not served): the library ids the app names are the app's own resources.
package com.tapjoy.sdk;

public final class R {

    public static final class id {
        public static final int right = com.expsolu.vpnflying.android.R.id.right;
    }

    public static final class string {
        public static final int cancel = com.expsolu.vpnflying.android.R.string.cancel;
        public static final int sign_out = com.expsolu.vpnflying.android.R.string.sign_out;
    }
}
