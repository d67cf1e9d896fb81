// Stands in for Material's R.styleable under its minified name (tl.i): the MaterialCalendar attribute set of the served Material.
package tl;

public final class i_2 {
    private i_2() {
    }

    /** The MaterialCalendar style's attributes. */
    public static final int[] K = com.google.android.material.R.styleable.MaterialCalendar;
}
