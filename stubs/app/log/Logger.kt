// Stand-in for the Kochava logger interface (readable names); sdk.analytics's TagLogger implements it.
package app.log

interface Logger {
    fun trace(message: String)
    fun debug(message: String)
    fun info(message: String)
}
