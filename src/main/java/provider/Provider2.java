package provider;

/** Hands out a value each time it is asked. */
public interface Provider2 {
    Object get();
}
