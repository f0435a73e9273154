package app.di;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import app.flow.MainActivityInjector;

/**
 * Aggregates the injector and factory interfaces the view-model-level component must provide.
 */
public abstract class ViewModelComponentBase implements
        MainActivityInjector,
        f.a.a.c.b.a,
        HiltViewModelFactory.b_2,
        f.a.a.c.c.f_2.a,
        f.a.b.a {
}
