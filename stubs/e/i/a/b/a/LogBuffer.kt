// Stand-in for the Kochava core bounded queue (obfuscated names kept): a view of a bounded.queue.BoundedQueue's items.
package e.i.a.b.a

class a<T>(@JvmField val a: java.util.Collection<*>)
