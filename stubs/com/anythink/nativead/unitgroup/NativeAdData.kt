// Stand-in for the AnyThink/TopOn SDK (not served): the base of a network's native ad (obfuscated name kept).
package com.anythink.nativead.unitgroup

abstract class a
