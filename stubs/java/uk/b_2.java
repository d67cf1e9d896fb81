// Stands in for a consumer interface R8 merged into the app (minified uk.b; no served library has it): takes one value.
package uk;

public interface b_2 {
    void accept(Object obj);
}
