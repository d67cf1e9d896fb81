/*
 * An immutable pair of a screen's name and class, which ServiceHandler keeps as the previous and
 * the current screen.
 */
package data.transactions;

/**
 * One screen the user was on, by name and class, for analytics.
 */
public class EventRecord {
    public final String screenName;
    public final String screenClass;

    public EventRecord(String screenName, String screenClass) {
        this.screenName = screenName;
        this.screenClass = screenClass;
    }
}
