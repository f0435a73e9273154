package app.di;

/**
 * Base for the service-level component, combining its required interfaces.
 */
public abstract class ServiceComponentBase implements
        f.a.a.b.a,
        f.a.a.c.c.a.a_2,
        f.a.a.c.c.c_2.c_3,
        f.a.b.a {
}
