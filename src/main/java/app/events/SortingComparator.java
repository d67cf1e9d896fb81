/*
 * A Comparator whose ordering rule is picked by type, with one shared instance per rule. byId
 * delegates to a6_2.a, byTitle orders ch.a0_2.c_2 values by the natural order of what a() returns,
 * and byPrefix orders files by the first fh.d_2.e characters of their names.
 */
package app.events;

import bo.app.a6_2;
import bo.app.v2_2;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class SortingComparator implements Comparator {
    public static final SortingComparator byId = new SortingComparator(0);
    public static final SortingComparator byTitle = new SortingComparator(1);
    public static final SortingComparator byPrefix = new SortingComparator(2);
    public final int type;

    public SortingComparator(int i) {
        this.type = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return a6_2.a((v2_2) obj, (v2_2) obj2);
            case 1:
                ch.a0_2.c_2 attribute = (ch.a0_2.c_2) obj;
                ch.a0_2.c_2 otherAttribute = (ch.a0_2.c_2) obj2;
                // The values from a() are compared with their own compareTo, so a null value from
                // a() throws NullPointerException.
                return attribute.a().compareTo(otherAttribute.a());
            default:
                File file = (File) obj;
                File file2 = (File) obj2;
                Charset charset = fh.d_2.d;
                // A name shorter than fh.d_2.e characters makes substring throw
                // StringIndexOutOfBoundsException. If e is 4, "abcdX" and "abceY" compare "abcd"
                // with "abce" and give a negative result, while names that share the prefix
                // compare as equal.
                return file.getName().substring(0, fh.d_2.e).compareTo(file2.getName().substring(0, fh.d_2.e));
        }
    }
}
