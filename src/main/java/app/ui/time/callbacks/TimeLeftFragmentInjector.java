/*
 * One-method contract that accepts a TimeLeftFragment and returns nothing.
 */
package app.ui.time.callbacks;

import com.example.vpnflying.ui.time.TimeLeftFragment;

public interface TimeLeftFragmentInjector {

    void injectTimeLeftFragment(TimeLeftFragment fragment);
}
