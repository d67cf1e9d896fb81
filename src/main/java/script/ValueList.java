/*
 * Keeps the list it is given without copying, so changes to the caller's list show here. indices
 * builds a fresh list of every position up front, so its iterator is unaffected by later changes.
 */
package script;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A list of expressions, evaluated one after another. */
public class ValueList extends Value {
    private final List<Value> values;

    public ValueList(List<Value> values) {
        this.values = values;
    }

    /** The positions of the list, first to last. */
    public Iterator<Integer> indices() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            indices.add(i);
        }
        return indices.iterator();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size minus one.
     */
    public Value valueAt(int index) {
        return values.get(index);
    }
}
