/*
 * Declares the call that fills a BrowseFragment's dependencies from the generated component.
 */
package app.browse;

public interface FragmentInjector {
    void inject(BrowseFragment browseFragment);
}
