/*
 * Empty marker interface; DispatchTask casts Dispatcher values to DiscoverRowHolder.
 */
package api.internal;

public interface Dispatcher {}
