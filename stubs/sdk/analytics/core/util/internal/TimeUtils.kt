// Stand-in for the Kochava core time helper.
package sdk.analytics.core.util.internal

object TimeUtils {
    @JvmStatic fun toSeconds(millis: Long): Double = millis / 1000.0
}
