// Stand-in for Google Play services' VisibleForTesting annotation (AdMob, not served).
package com.google.android.gms.common.util

annotation class VisibleForTesting
