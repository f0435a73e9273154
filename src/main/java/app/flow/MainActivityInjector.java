/*
 * Injection entry point the activity-level component implements for MainActivity.
 */
package app.flow;

import com.example.vpnflying.ui.MainActivity;

public interface MainActivityInjector {

    void injectMainActivity(MainActivity activity);
}
