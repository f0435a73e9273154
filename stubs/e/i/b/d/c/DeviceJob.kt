// Stand-in for the Kochava tracker device job (obfuscated names kept): a plain job, nothing is sent here.
package e.i.b.d.c

class b_2(c: Any?, s: Any?, k: Any?, t: Any?, f: Any?, payload: e.i.b.d.b_2) : e.i.a.e.a.a()
