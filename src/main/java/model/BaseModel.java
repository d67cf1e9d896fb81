package model;

/**
 * The base model a {@link CompositeModel} is built on.
 */
public interface BaseModel {
}
