// Stand-in for AdMob's unified native ad and its view registry (obfuscated names kept; not served).
package com.google.android.gms.ads.formats

import android.view.View
import java.util.WeakHashMap

abstract class UnifiedNativeAd {
    abstract fun getHeadline(): String?
    abstract fun getImages(): List<Any?>?
    abstract fun getBody(): String?
    abstract fun getIcon(): Any?
    abstract fun getCallToAction(): String?
    abstract fun getAdvertiser(): String?
    abstract fun getStarRating(): Double?
    abstract fun getStore(): String?
    abstract fun getPrice(): String?
    abstract fun zza(): Any?
    abstract fun getVideoController(): Any?
}

/** A view registered for a native ad. */
class zze {
    companion object {
        @JvmField val zza: MutableMap<View, zze> = WeakHashMap()
    }
}

/** A native ad view. */
interface zzg
