// Stand-in for the Kochava tracker install attribution listener.
package tracker.attribution

interface AttributionResult

interface AttributionListener {
    fun onAttribution(result: AttributionResult)
}
