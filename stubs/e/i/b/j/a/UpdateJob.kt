// Stand-in for the Kochava tracker update job (obfuscated names kept): a plain job, nothing is sent here.
package e.i.b.j.a

class e_2(c: Any?, s: Any?, k: Any?) : e.i.a.e.a.a()
