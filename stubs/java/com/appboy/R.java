// Stands in for the resource ids of the old Appboy UI library (com.appboy, not served); the app's layouts carry these ids.
package com.appboy;

public final class R {
    public static final class id {
        public static final int title = com.app.tgtg.R.id.title;
        public static final int icon = com.app.tgtg.R.id.icon;
    }
}
