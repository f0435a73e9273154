// Stand-in for the Tapjoy SDK (not served): connect results.
package com.tapjoy;

public interface TJConnectListener {

    void onConnectSuccess();

    void onConnectFailure();
}
