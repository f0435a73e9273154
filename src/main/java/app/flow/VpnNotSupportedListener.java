/*
 * Dialog button handler that closes the activity hosting the "VPN not supported" dialog;
 * requireActivity throws IllegalStateException if the dialog is detached.
 */
package app.flow;

import android.content.DialogInterface;

import com.example.vpnflying.ui.VpnProfileControlActivity;

public final class VpnNotSupportedListener implements DialogInterface.OnClickListener {

	public final VpnProfileControlActivity.VpnNotSupportedError fragment;

	public VpnNotSupportedListener(VpnProfileControlActivity.VpnNotSupportedError fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.requireActivity().finish();
	}
}
