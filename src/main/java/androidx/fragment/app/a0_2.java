/*
 * Bridges FragmentPagerAdapter's three callbacks to methods of other names, so subclasses
 * implement c and k and may override d; each framework call passes its position on unchanged.
 */
package androidx.fragment.app;

/**
 * FragmentPagerAdapter under its minified name: {@link #c} is getCount, {@link #k} getItem and
 * {@link #d} getPageTitle.
 */
public abstract class a0_2 extends FragmentPagerAdapter {

    public a0_2(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public abstract int c();

    public abstract Fragment k(int position);

    /**
     * This default of null gives every page no title.
     */
    public CharSequence d(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public Fragment getItem(int position) {
        return k(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return d(position);
    }
}
