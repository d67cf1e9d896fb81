// Stands in for an R8-outlined helper (minified androidx.renderscript.b) that starts a StringBuilder with one character; renderscript is not in the build.
package androidx.renderscript;

public final class b_2 {
    private b_2() {
    }

    public static StringBuilder a(char first) {
        return new StringBuilder().append(first);
    }
}
