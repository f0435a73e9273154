package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.example.vpnflying.VpnApplication;

/**
 * Single-letter supertypes are used as they stand; the application exposes its generated component
 * through componentManager.
 */
public abstract class BaseVpnApplication extends Application implements f.a.b.b_2 {

    public final f.a.a.c.c.d_2 componentManager
            = new f.a.a.c.c.d_2(new f.a.a.c.c.e_2() {
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        ((VpnApplicationInjector) componentManager.generatedComponent())
                .injectApp((VpnApplication) this);
        super.onCreate();
    }
}
