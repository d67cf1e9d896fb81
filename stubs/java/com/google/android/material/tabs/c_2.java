// Stands in for a minified class of the Material tab mediator that R8 merged into app classes (minified c; material 1.4.0 holds no c_2): the nested b_2 is only a type implementers name.
package com.google.android.material.tabs;

public final class c_2 {
    public interface b_2 {
    }
}
