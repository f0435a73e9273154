// Stand-in for Mintegral's web script controllers (not served): the writers only hold them.
package com.mbridge.msdk.core.webjs

class MraidJSController

class WebCheckEnvController {
    companion object {
        @JvmStatic fun getTag() = "WebCheckEnvController"
    }
}
