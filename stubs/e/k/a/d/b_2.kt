// Stand-in for the ping library's PingResult (not served): one probe's outcome.
package e.k.a.d

/** d is the time taken in milliseconds; 0 means no measurement. */
class b_2(@JvmField val d: Float)
