// Stands in for a Firebase Remote Config listener (minified dd.b_2; firebase-config is not served): told each key read and the config container it came from.
package dd;

public interface b_2 {
    void a(String key, di.e_2 container);
}
