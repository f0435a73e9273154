// Stand-in for the AnyThink/TopOn SDK (not served): the error every load reports, since no ad network is built in.
package com.anythink.core.api;

public class AdError {

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The error the stand-in SDK gives every request: nothing to fill it with. */
    static AdError noFill() {
        return new AdError("4001", "No fill");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /** The ad network's own code and message: no network answered. */
    public String getPlatformCode() {
        return "";
    }

    public String getPlatformMSG() {
        return "";
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]";
    }
}
