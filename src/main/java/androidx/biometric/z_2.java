/*
 * Gives a linear blend: b(10, 2, 0.25, 2) computes (10 - 2) * 0.25 + 2 = 4, a quarter of the way
 * from 2 to 10.
 */
package androidx.biometric;

/** A shared float helper under its minified name. */
public final class z_2 {

    private z_2() {
    }

    /** (a - b) * fraction + c: with c equal to b, the value fraction of the way from b to a. */
    public static float b(float a, float b, float fraction, float c) {
        return (a - b) * fraction + c;
    }
}
