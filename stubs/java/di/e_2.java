// Stands in for Firebase Remote Config's config container (minified di.e_2; firebase-config is not served); its callers only write it out as text.
package di;

public class e_2 {
}
