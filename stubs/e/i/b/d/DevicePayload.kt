// Stand-in for the Kochava tracker device payload (obfuscated names kept).
package e.i.b.d

class b_2
