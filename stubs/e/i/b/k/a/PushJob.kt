// Stand-in for the Kochava tracker push job (obfuscated names kept): a plain job, nothing is sent here.
package e.i.b.k.a

class c_2(c: Any?, k: Any?, t: Any?, f: Any?) : e.i.a.e.a.a()
