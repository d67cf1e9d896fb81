/*
 * Single-method interface that yields a fallback value computed from the repository.
 */
package items;

import app.discover.feed.ItemRepository;

/**
 * Gives a value to use when the repository has none.
 */
public interface ValueProvider {
    Object getDefaultValue(ItemRepository repository);
}
