// Stand-in for the Kochava init response parts (obfuscated member names kept): the defaults that hold while no init response is fetched (none is, here).
package com.kochava.tracker.init.internal

/** The init response; the readable getters and the obfuscated ones ([e.i.b.l.a.a]) give the same parts. */
class InitResponse : e.i.b.l.a.a {
    private val install = InitResponseInstall()
    private val attribution = InitResponseAttribution()
    private val config = InitResponseConfig()
    private val privacy = InitResponsePrivacy()
    private val networking = InitResponseNetworking()
    private val internalLogging = InitResponseInternalLogging()
    private val pushNotifications = InitResponsePushNotifications()
    private val sessions = InitResponseSessions()
    private val general = InitResponseGeneral()
    private val deeplinks = InitResponseDeeplinks()

    override fun c(): Any = install
    override fun d(): Any = attribution
    override fun e(): Any = config
    override fun g(): Any = privacy
    override fun i(): Any = networking
    override fun k(): Any = internalLogging
    override fun m(): Any = pushNotifications
    override fun n(): Any = sessions
    fun getGeneral(): Any = general
    fun getDeeplinks(): Any = deeplinks
    fun getNetworking(): Any = networking
    fun getPushNotifications(): Any = pushNotifications
}

/** [c] updates are sent. */
class InitResponseInstall { fun c() = true }

/** [c] attribution may be fetched. */
class InitResponseAttribution { fun c() = true }

/** [b] the remote config value. */
class InitResponseConfig { fun b() = "" }

/** [b] internal logging (crash reports) is allowed. */
class InitResponseInternalLogging { fun b() = false }

/** [b] networking settings, [e] per-kind settings, [c] request settings. */
class InitResponseNetworking {
    fun b(): Any? = null
    fun e(): Any? = null
    fun c(): Any? = null
}

/** [f] intelligent consent; [b]..[e], [g] the privacy lists. */
class InitResponsePrivacy {
    private val consent = InitResponsePrivacyIntelligentIntelligentConsent()

    fun f(): Any = consent
    fun b(): Any? = null
    fun c(): Any? = null
    fun d(): Any? = null
    fun e(): Any? = null
    fun g(): Any? = null
}

/** [b] consent is optional for attribution, [c] consent is required. */
class InitResponsePrivacyIntelligentIntelligentConsent {
    fun b() = false
    fun c() = false
}

/** [c] push tokens are sent. */
class InitResponsePushNotifications { fun c() = true }

/** [d] sessions are tracked. */
class InitResponseSessions { fun d() = true }

/** [d] the SDK is disabled. */
class InitResponseGeneral { fun d() = false }

/** [c] minimum and [b] maximum deeplink timeout in ms, [d] deferred deeplinks allowed. */
class InitResponseDeeplinks {
    fun c() = 250L
    fun b() = 30_000L
    fun d() = true
}
