// Stand-in for the AnyThink/TopOn SDK (not served): details of a dismissed splash ad (never made, nothing is shown).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
