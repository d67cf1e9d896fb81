/*
 * Holds one public float, c, which b_2.a() reads as the step height.
 */
package com.robinhood.ticker;

/** The ticker's draw metrics under their minified name: c is the height of one character step. */
public class c_2 {
    public float c;
}
