// Stands in for Firebase Remote Config's config cache (minified di.d_2; firebase-config is not served): only the file client it writes through (b).
package di;

public class d_2 {
    public final j_2 b;

    public d_2(j_2 fileClient) {
        this.b = fileClient;
    }
}
