package model;

/**
 * The configuration a {@link CompositeModel} is built with.
 */
public interface Config {
}
