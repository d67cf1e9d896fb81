/*
 * equals and hashCode aren't overridden, so two markers with the same name stay distinct; a name x
 * prints as <x>.
 */
package symbols;

/** A unique named value, told apart by identity; its name shows in toString. */
public final class Marker {
    public final String name;

    public Marker(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
