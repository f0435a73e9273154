// Stand-in for MultiStatePage's OnNotifyListener (com.zy.multistatepage, not served): told which state was shown.
package e.o.a

interface f_2 {
    fun b(multiState: a)
}
