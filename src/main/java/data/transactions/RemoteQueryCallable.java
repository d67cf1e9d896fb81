/*
 * Looks up records for an app name, event name and extra string when an executor calls it. The
 * manager's readiness and the store's initialization are checked first, and the store's records
 * are returned as is.
 */
package data.transactions;

import java.util.concurrent.Callable;

public final class RemoteQueryCallable implements Callable {
	public final ServiceConnectionHost owner;
	public final String appName;
	public final String eventName;
	public final String extra;

	@Override
	public final Object call() throws Exception {
		// The checks run inside call(), so readiness is judged when the task runs, not when it is
		// constructed.
		this.owner.manager.checkReady();
		DataStore store = this.owner.manager.store;
		ComponentManager.requireInitialized(store);
		return store.queryRecords(this.appName, this.eventName, this.extra);
	}
	
	public RemoteQueryCallable(ServiceConnectionHost owner, String appName, String eventName, String extra) {
		this.owner = owner;
		this.appName = appName;
		this.eventName = eventName;
		this.extra = extra;
	}
}
