/*
 * Keeps named groups of map markers plus a reverse index from each marker to its group.
 * getCollection creates a group the first time an id is asked for. Collection is an inner class,
 * so its add and remove update the group's own set and the manager's reverse map together.
 */
package markers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import mapmodel.MarkerWrapper;
import maps.GoogleMapWrapper;

/**
 * Groups a map's markers into named collections and finds the collection a marker belongs to.
 */
public class MarkerCollectionManager implements GoogleMapWrapper.OnMarkerDragListener {
    public final Map<String, Collection> collectionsById = new HashMap<>();
    public final Map<MarkerWrapper, Collection> collectionsByMarker = new HashMap<>();

    /**
     * Never returns null: an unknown id gets a new empty collection, which is stored so later
     * calls share it.
     */
    public Collection getCollection(String id) {
        Collection collection = collectionsById.get(id);
        if (collection == null) {
            collection = new Collection();
            collectionsById.put(id, collection);
        }
        return collection;
    }

    /** The markers of one collection. */
    public final class Collection {
        public final Set<MarkerWrapper> markers = new HashSet<>();

        public void add(MarkerWrapper marker) {
            markers.add(marker);
            // If the marker is added to another collection later, this index points to that newer
            // collection.
            collectionsByMarker.put(marker, this);
        }

        public boolean remove(MarkerWrapper marker) {
            collectionsByMarker.remove(marker);
            return markers.remove(marker);
        }
    }
}
