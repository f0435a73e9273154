// Stand-in for the Kochava tracker deeplink job (obfuscated names kept): a plain job, nothing is sent here.
package e.i.b.p.a.a

class d_2(c: Any?, s: Any?, k: Any?, t: Any?, f: Any?) : e.i.a.e.a.a()
