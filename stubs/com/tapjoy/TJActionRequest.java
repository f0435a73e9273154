// Stand-in for the Tapjoy SDK (not served): a purchase or reward request from shown content (never made, nothing is shown).
package com.tapjoy;

public interface TJActionRequest {
}
