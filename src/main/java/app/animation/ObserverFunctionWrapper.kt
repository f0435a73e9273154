/*
 * Adapts a Kotlin function to e.o.a.f_2, with b forwarding to the function. Equality and hash
 * follow the wrapped function, so two wrappers around one function compare equal.
 */
package app.animation

import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(private val function: (e.o.a.a) -> Unit) :
    e.o.a.f_2, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun b(multiState: e.o.a.a) {
        function.invoke(multiState)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is e.o.a.f_2 || other !is FunctionAdapter) {
            return false
        }
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
