/*
 * One-method contract that accepts a PersonalFragment and returns nothing.
 */
package app.flow.personal;

import com.example.vpnflying.ui.personal.PersonalFragment;

public interface PersonalFragmentInjector {

    void injectPersonalFragment(PersonalFragment fragment);
}
