// Stand-in for the Kochava core storage change action (obfuscated names kept).
package e.i.a.m.b.a

enum class c_2 { Add }
