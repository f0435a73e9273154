/*
 * Injection entry point the fragment-level component implements for MainFragment.
 */
package app.flow;

import com.example.vpnflying.ui.MainFragment;

public interface MainFragmentInjector {

    void injectMainFragment(MainFragment fragment);
}
