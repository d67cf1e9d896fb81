package app.pattern;

import b4.CapacityCalc;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Thread-safe cache for compiled {@link Pattern}s.
 *
 * <p>Keeps compiled patterns keyed by their regex string so that repeated
 * regexes do not need to be compiled again.
 *
 * <p>Uses an {@link LruMap} bounded by {@code maxCapacity} to prevent unbounded
 * growth when patterns are generated dynamically.
 */
public class PatternCache {
    public LruMap<String, Pattern> cache;

    public PatternCache(int maxCapacity) {
        this.cache = new LruMap<>(maxCapacity);
    }

    /**
     * Return a compiled {@link Pattern} for {@code regex}.
     * Thread-safe — multiple threads may call concurrently.
     *
     * @param regex the regex string
     * @return the compiled pattern
     * @throws java.util.regex.PatternSyntaxException if the pattern is invalid
     */
    public Pattern getPattern(String regex) {
        Pattern p;
        // The map is access-ordered, so even get reorders entries and must hold the lock.
        synchronized (cache) {
            p = cache.entries.get(regex);
        }
        // Compiling runs outside the lock, so two threads that miss together may both compile, and
        // the later put wins.
        if (p == null) {
            p = Pattern.compile(regex);
            synchronized (cache) {
                cache.entries.put(regex, p);
            }
        }
        return p;
    }

    public static class LruMap<K, V> {
        public int capacity;
        public LinkedHashMap<K, V> entries;

        public LruMap(int capacityHint) {
            this.capacity = capacityHint;
            // Access order (true) keeps the least recently used entry eldest, and
            // removeEldestEntry drops it once size exceeds capacity.
            this.entries = new LinkedHashMap<K, V>(CapacityCalc.calculateCapacity(capacityHint, 4, 3, 1), 0.75f, true) {
                @Override
                public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                    return size() > capacity;
                }
            };
        }
    }
}
