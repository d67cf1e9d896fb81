/*
 * BaseHiltListFragment casts its generated component to this to inject BrowseMapHuawei.
 */
package app.browse.map;

public interface ListFragmentInjector {
    void inject(BrowseMapHuawei fragment);
}
