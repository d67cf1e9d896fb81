// Stands in for a one-value function interface R8 merged into the app (no served library has it under this name).
package functional;

public interface ValueFunction {
    Object apply(Object value);
}
