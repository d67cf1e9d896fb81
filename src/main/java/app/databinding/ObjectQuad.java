/*
 * Mutable holder for four untyped values; readers must cast each field back to whatever type was
 * stored.
 */
package app.databinding;

public class ObjectQuad {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public ObjectQuad(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
