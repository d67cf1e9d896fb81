/*
 * A ticker column's state kept as plain public fields that other code reads and writes directly.
 * a() copies the step height from the metrics object b into j. While b is null, a() does nothing
 * and j keeps its last value.
 */
package com.robinhood.ticker;

/**
 * One animated column of the ticker under its minified name: c/d the current and target
 * character, f/g the start and end index, h the current index, i the offset within a step, j the
 * step height, k/m the source and target width, l the current width, n the width at the last
 * snapshot, o/p the offsets left from an earlier animation, q the direction (1 or -1); b holds
 * the draw metrics.
 */
public class b_2 {
    public c_2 b;
    public char c;
    public char d;
    public int f;
    public int g;
    public int h;
    public float i;
    public float j;
    public float k;
    public float l;
    public float m;
    public float n;
    public float o;
    public float p;
    public int q;

    /** Brings the step height up to date with the draw metrics before widths are read. */
    public void a() {
        if (b != null) {
            j = b.c;
        }
    }
}
