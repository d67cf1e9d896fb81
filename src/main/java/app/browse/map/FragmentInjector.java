/*
 * BaseHiltFragment casts its generated component to this to inject BaseFragment.
 */
package app.browse.map;

public interface FragmentInjector {
    void inject(BaseFragment fragment);
}
