/*
 * Dialog button handler that copies the typed password into the connection arguments and passes
 * them to prepareVpnService on the hosting activity.
 */
package app.flow;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.example.vpnflying.ui.VpnProfileControlActivity;

public final class LoginConfirmListener implements DialogInterface.OnClickListener
{

    public final VpnProfileControlActivity.LoginDialog fragment;

    public final Bundle args;

    public final EditText passwordField;

    public LoginConfirmListener(VpnProfileControlActivity.LoginDialog fragment, Bundle args, EditText passwordField)
    {
        this.fragment = fragment;
        this.args = args;
        this.passwordField = passwordField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        VpnProfileControlActivity act = (VpnProfileControlActivity) fragment.requireActivity();

        if (args != null)
        {
            // The password is trimmed of leading and trailing whitespace and replaces any earlier
            // "password" entry in args.
            args.putString("password", passwordField.getText().toString().trim());
        }

        // This runs even when args is null, so prepareVpnService then receives null and the typed
        // password is dropped.
        act.prepareVpnService(args);
    }
}
