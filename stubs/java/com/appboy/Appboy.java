// Stands in for the old Appboy SDK entry class (com.appboy, not served); the messaging back end is not rebuilt.
package com.appboy;

/** Only the member the app's merged runnables call. */
public class Appboy {

    /** An internal call of the old SDK with a string argument; nothing here keeps or sends it. */
    public static void h(Appboy appboy, String value) {
    }
}
