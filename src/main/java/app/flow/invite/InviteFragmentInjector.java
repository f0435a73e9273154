/*
 * One-method contract that accepts an InviteFragment and returns nothing.
 */
package app.flow.invite;

import com.example.vpnflying.ui.invite.InviteFragment;

public interface InviteFragmentInjector {

    void injectInviteFragment(InviteFragment fragment);
}
