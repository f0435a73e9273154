/*
 * When run, turns off the refresh indicator on the held fragment's refresh layout. The fragment's
 * binding must still exist at that point.
 */
package app.flow.personal;

import com.example.vpnflying.ui.personal.PersonalFragment;

public final class PersonalRefreshRunnable implements Runnable {

    public final PersonalFragment fragment;

    public PersonalRefreshRunnable(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.getBinding().refreshLayout.setRefreshing(false);
    }
}
