package model;

/**
 * The settings a {@link CompositeModel} is built with.
 */
public interface Settings {
}
