// Stand-in for the Kochava tracker event job (obfuscated names kept): a plain job, nothing is sent here.
package e.i.b.p.b.a

class c_2(c: Any?, s: Any?, k: Any?, t: Any?, f: Any?, payload: e.i.a.f.b.g_2) : e.i.a.e.a.a()
