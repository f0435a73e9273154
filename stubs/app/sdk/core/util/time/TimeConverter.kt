// Stand-in for the Kochava time helper (readable names).
package app.sdk.core.util.time

object TimeConverter {
    @JvmStatic fun toSeconds(millis: Long): Double = millis / 1000.0
}
