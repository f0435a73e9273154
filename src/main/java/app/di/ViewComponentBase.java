package app.di;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Base for the view-level component, combining the view-model factory interface.
 */
public abstract class ViewComponentBase implements
        HiltViewModelFactory.c_2,
        f.a.b.a {
}
