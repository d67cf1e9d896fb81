/*
 * Looks up entries for an app name, event name and extra string when an executor calls it. The
 * manager's readiness and the store's initialization are checked first, and the store's result is
 * returned as is.
 */
package data.transactions;

import java.util.concurrent.Callable;

public final class BatchQueryCallable implements Callable {
	public final ServiceConnectionHost owner;
	public final String appName;
	public final String eventName;
	public final String extra;

	@Override
	public final Object call() throws Exception {
		// Both checks run inside call(), so readiness is judged when the executor runs the task,
		// not when the callable is built.
		this.owner.manager.checkReady();
		DataStore store = this.owner.manager.store;
		ComponentManager.requireInitialized(store);
		return store.queryEntries(this.appName, this.eventName, this.extra);
	}

	public BatchQueryCallable(ServiceConnectionHost owner, String appName, String eventName, String extra) {
		this.owner = owner;
		this.appName = appName;
		this.eventName = eventName;
		this.extra = extra;
	}
}
