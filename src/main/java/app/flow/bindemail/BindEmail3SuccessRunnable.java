package app.flow.bindemail;

import android.widget.Toast;

import com.example.vpnflying.ui.bind.BindEmail3Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class BindEmail3SuccessRunnable implements Runnable {

    public final BindEmail3Fragment fragment;

    public BindEmail3SuccessRunnable(BindEmail3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void run() {
        BindEmail3Fragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // requireContext throws IllegalStateException if the fragment is no longer attached.
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this$0.requireContext(), "Email binding successfully", 0).show();
    }
}
