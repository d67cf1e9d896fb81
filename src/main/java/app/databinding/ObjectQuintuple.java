/*
 * Immutable holder for five untyped values fixed at construction. Readers cast each field back to
 * its stored type, and a wrong cast throws ClassCastException.
 */
package app.databinding;

public final class ObjectQuintuple {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ObjectQuintuple(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
