/*
 * Extends Point so Display.getSize can fill it directly; density is fixed at construction.
 */
package co.ixbenia.sdk.internal;

import android.graphics.Point;

/**
 * Screen width and height in pixels (filled by Display.getSize) with the density in dpi.
 */
public class ScreenSize extends Point {
    public final int density;

    public ScreenSize(int density) {
        this.density = density;
    }
}
