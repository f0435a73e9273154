package app.di;

/**
 * Base for the fragment-level component; it also carries the application injector.
 */
public abstract class FragmentComponentBase implements
        VpnApplicationInjector,
        f.a.a.c.c.c_2.a,
        f.a.b.a {
}
