// Stand-in for the Kochava tracker install job (obfuscated names kept): a plain job, nothing is sent here.
package e.i.b.n.a

class e_2(c: Any?, s: Any?, k: Any?) : e.i.a.e.a.a()
