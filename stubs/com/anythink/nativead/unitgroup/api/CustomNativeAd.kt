// Stand-in for the AnyThink/TopOn SDK (not served): a network's native ad and its assets; no fill comes here, so none is ever made.
package com.anythink.nativead.unitgroup.api

import android.view.View

abstract class CustomNativeAd : com.anythink.nativead.unitgroup.a() {
    abstract fun setExtraInfo(info: ExtraInfo)
    abstract fun getAdMediaView(vararg args: Any?): View?
    abstract fun isNativeExpress(): Boolean
    abstract fun getAdIconView(): View?
    abstract fun getIconImageUrl(): String?
    abstract fun getAdChoiceIconUrl(): String?
    abstract fun getMainImageUrl(): String?
    abstract fun getTitle(): String?
    abstract fun getDescriptionText(): String?
    abstract fun getCallToActionText(): String?
    abstract fun getAdFrom(): String?

    /** Extra views of a rendered ad: [closeView]. */
    class ExtraInfo private constructor(val closeView: View?) {
        class Builder {
            private var closeView: View? = null

            fun setCloseView(view: View?) = apply { closeView = view }
            fun build() = ExtraInfo(closeView)
        }
    }
}
