// Stands in for Retrofit 2.9.0's Response under the app's minified name (gp.y); no member of it is called.
package gp;

public class y_2 {
}
