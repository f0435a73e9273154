/*
 * Dialog button handler that passes the arguments stored at construction to startVpnFirst on the
 * hosting activity.
 */
package app.flow;

import android.content.DialogInterface;
import android.os.Bundle;

import com.example.vpnflying.ui.VpnProfileControlActivity;

public final class ConfirmationRestartListener implements DialogInterface.OnClickListener
{

    public final VpnProfileControlActivity.ConfirmationDialog fragment;

    public final Bundle args;

    public ConfirmationRestartListener(VpnProfileControlActivity.ConfirmationDialog fragment, Bundle args)
    {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        VpnProfileControlActivity act = (VpnProfileControlActivity) fragment.requireActivity();

        // With null args nothing is started and the activity is left open.
        if (args != null)
        {
            act.startVpnFirst(args);
        }
    }
}
