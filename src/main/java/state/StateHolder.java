/*
 * Keeps one boolean, false until setState changes it; $$delegatedProperties is always an empty
 * Object array held as an Object.
 */
package state;

/**
 * An on/off state that a screen keeps (Kotlin kept it as a delegated property, whose property
 * table {@link #$$delegatedProperties} names); ActionRunnable clears it.
 */
public final class StateHolder {
    public static final Object $$delegatedProperties = new Object[0];

    private boolean state;

    public void setState(boolean state) {
        this.state = state;
    }
}
