// Stand-in for the attribution SDK's time formatting helper (readable names): a time in ms as seconds.
package device.services

object TimeFormatter {
    @JvmStatic fun formatTimestamp(millis: Long): Double = millis / 1000.0
    @JvmStatic fun formatDuration(millis: Long): Double = millis / 1000.0
}
