// Stand-in for the Kochava tracker request factory (obfuscated names kept): nothing is sent here.
package e.i.b.t.a

interface c_2

class b_2(storage: e.i.b.s.a.a, config: e.i.b.e.a.e_2, identity: e.i.a.a.a.c_2, state: tracker.state.l_2) : c_2
