/*
 * Base application class that owns the root dependency component and injects the application with
 * it. The component manager builds an AppComponent from an ApplicationContextModule wrapping this
 * application when the component is first requested. onCreate injects the app through that
 * component before the platform's onCreate runs.
 */
package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.example.vpnflying.VpnApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The application exposes its generated component through componentManager.
 */
public abstract class BaseVpnApplication extends Application implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager
            = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(BaseVpnApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * The cast requires the running application to be a VpnApplication, and overriding subclasses
     * must call this method so injection still happens.
     */
    @CallSuper
    @Override
    public void onCreate() {
        ((VpnApplicationInjector) componentManager.generatedComponent())
                .injectApp((VpnApplication) this);
        // Injection comes first so injected fields are already set when the base onCreate and
        // anything after it run.
        super.onCreate();
    }
}
