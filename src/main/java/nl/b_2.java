package nl;

import random2.BaseRandom;
import random2.ThreadLocalRandomSource;

/**
 * Picks the platform's default random source (minified name): a per-thread java.util.Random.
 */
public final class b_2 {
    public static final b_2 a = new b_2();

    public BaseRandom b() {
        return new ThreadLocalRandomSource();
    }
}
