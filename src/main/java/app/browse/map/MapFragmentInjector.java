/*
 * BaseMapHiltFragment casts its generated component to this to inject BrowseMapGoogle.
 */
package app.browse.map;

public interface MapFragmentInjector {
    void inject(BrowseMapGoogle fragment);
}
