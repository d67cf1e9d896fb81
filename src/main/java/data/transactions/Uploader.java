/*
 * Keeps the component that started an upload, typed only as Object.
 */
package data.transactions;

/**
 * Runs analytics uploads for the component that started them (its callback).
 */
public class Uploader {
    public final Object callback;

    public Uploader(Object callback) {
        this.callback = callback;
    }
}
