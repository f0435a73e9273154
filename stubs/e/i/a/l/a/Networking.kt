// Stand-in for the Kochava core networking settings (obfuscated names kept): takes the init response's settings; nothing is sent here.
package e.i.a.l.a

class a {
    @Volatile private var settings: Any? = null

    fun c(networking: Any?) { settings = networking }
}
