/*
 * Forwards each value it is invoked with straight to block.
 */
package app.animation

class MultiStateListenerWrapper(private val block: (e.o.a.g.a) -> Unit) :
    (e.o.a.g.a) -> Unit {

    override fun invoke(it: e.o.a.g.a) {
        block(it)
    }
}
