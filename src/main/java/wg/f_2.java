/*
 * Holds the crash collection switch in a single process-wide instance reached through a(). d
 * writes the switch, and isCollectionEnabled reads it.
 */
package wg;

/**
 * Switch for crash data collection. The crash reporting back end is not part of this build; the
 * switch only records whether collection is on.
 */
public final class f_2 {
    private static final f_2 INSTANCE = new f_2();

    /**
     * Volatile, so a value written by d on one thread is seen by readers on any other thread.
     */
    private volatile boolean collectionEnabled;

    private f_2() {
    }

    public static f_2 a() {
        return INSTANCE;
    }

    /** Turns crash data collection on or off. */
    public void d(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isCollectionEnabled() {
        return collectionEnabled;
    }
}
