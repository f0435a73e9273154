/*
 * Dialog button handler that closes the activity hosting the confirmation dialog; requireActivity
 * throws IllegalStateException if the dialog is no longer attached.
 */
package app.flow;

import android.content.DialogInterface;

import com.example.vpnflying.ui.VpnProfileControlActivity;

public final class ConfirmationCancelListener implements DialogInterface.OnClickListener
{

    public final VpnProfileControlActivity.ConfirmationDialog fragment;

    public ConfirmationCancelListener(VpnProfileControlActivity.ConfirmationDialog fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        fragment.requireActivity().finish();
    }
}
