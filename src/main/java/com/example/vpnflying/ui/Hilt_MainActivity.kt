package com.example.vpnflying.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.flow.MainActivityInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Injecting base of MainActivity, doing what Hilt's generated class does: the activity component
 * is built from the application's component, the fields are injected once as soon as the activity
 * has a context (inside super.onCreate, before the subclass reads them), and ViewModels come from
 * HiltViewModelFactory.
 */
abstract class Hilt_MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    private var injected = false

    init {
        // Registered in init, so the listener is in place before onCreate dispatches the context
        // to it.
        addOnContextAvailableListener { inject() }
    }

    final override fun generatedComponent(): Any = componentManager.generatedComponent()

    protected open fun inject() {
        if (injected) return
        // The cast throws ClassCastException for any subclass other than MainActivity.
        injected = true
        (generatedComponent() as MainActivityInjector).injectMainActivity(this as MainActivity)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
