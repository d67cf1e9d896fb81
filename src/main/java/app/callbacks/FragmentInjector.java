/*
 * Injection target that HiltFragment casts its generated component to before injecting.
 */
package app.callbacks;

public interface FragmentInjector {
    void inject(FavoritesFragment fragment);
}
