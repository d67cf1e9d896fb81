/*
 * Holds only the attribution tag, which is fixed at construction and never changes afterwards.
 */
package location;

/** A location API client; b is the attribution tag it sends with its requests. */
public class LocationApiClient {
    public final String b;

    public LocationApiClient(String attributionTag) {
        this.b = attributionTag;
    }
}
