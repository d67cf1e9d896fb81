// Stands in for the old Appboy image loader (com.appboy, not served); its image cache is not rebuilt.
package com.appboy.lrucache;

import android.graphics.Bitmap;

public class AppboyLruImageLoader {

    /** A loaded-image callback of the old loader; nothing here caches the image. */
    public static class c_2 {
        public static void a(c_2 callback, Bitmap bitmap) {
        }
    }
}
