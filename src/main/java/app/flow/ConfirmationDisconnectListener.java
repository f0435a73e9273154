/*
 * Dialog button handler that disconnects the activity's VPN service and then closes the activity.
 */
package app.flow;

import android.content.DialogInterface;

import com.example.vpnflying.ui.VpnProfileControlActivity;

public final class ConfirmationDisconnectListener implements DialogInterface.OnClickListener
{

    public final VpnProfileControlActivity.ConfirmationDialog fragment;

    public ConfirmationDisconnectListener(VpnProfileControlActivity.ConfirmationDialog fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        VpnProfileControlActivity activity = (VpnProfileControlActivity) fragment.requireActivity();
        // When mService is null the disconnect is skipped, but the activity still finishes.
        if (activity.mService != null)
        {
            activity.mService.disconnect();
        }
        activity.finish();
    }
}
