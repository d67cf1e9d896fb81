// Stands in for the value (minified r7.b; its library is not known) that the app hands with a string to an old Appboy SDK internal call; no member of it is called.
package r7;

public class b_2 {
}
