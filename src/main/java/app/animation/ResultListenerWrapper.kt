/*
 * Passes every invocation argument through to block unchanged.
 */
package app.animation

class ResultListenerWrapper(private val block: (e.o.a.g.b_2) -> Unit) :
    (e.o.a.g.b_2) -> Unit {

    override fun invoke(it: e.o.a.g.b_2) {
        block(it)
    }
}
