// Stand-in for the ping library's PingStats (not served): the summary given when probing ends; callers read nothing from it.
package e.k.a.d

class c_2
