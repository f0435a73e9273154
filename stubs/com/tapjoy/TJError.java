// Stand-in for the Tapjoy SDK (not served): a placement request error (never made: requests do not fail locally).
package com.tapjoy;

public class TJError {
}
