/*
 * Contract for injecting dependencies into a DiscoverFragment.
 */
package app.morestuff;

public interface FragmentInjector {

    void inject(DiscoverFragment fragment);
}
