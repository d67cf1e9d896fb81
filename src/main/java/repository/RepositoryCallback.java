package repository;

import app.discover.feed.ItemRepository;

/**
 * Told once the remote configuration is in place, to report the feature flags it set.
 */
public interface RepositoryCallback {
    void reportFlags(ItemRepository repository);
}
