/*
 * When run, shows a short toast in the held fragment's context confirming the email binding. Toast
 * needs a thread with a Looper, which is usually the main thread.
 */
package app.flow.bindemail;

import android.widget.Toast;

import com.example.vpnflying.ui.bind.BindEmail3Fragment;

public final class BindEmail3SuccessRunnable implements Runnable {

    public final BindEmail3Fragment fragment;

    public BindEmail3SuccessRunnable(BindEmail3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void run() {
        // requireContext throws IllegalStateException if the fragment is no longer attached.
        Toast.makeText(fragment.requireContext(), "Email binding successfully", Toast.LENGTH_SHORT).show();
    }
}
