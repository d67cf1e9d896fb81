/*
 * Base for components that raise their manager's component count when built and its initialized
 * count on their first initialize. A one-shot flag rejects a second initialize and lets
 * checkInitialized guard any later use.
 */
package data.transactions;

public  abstract class InitializableComponent extends ServiceHelper {
	public boolean initialized;

	public InitializableComponent(ComponentManager componentManager) {
		super(componentManager);
		componentManager.componentCount++;
	}

	public final void checkInitialized() {
		if (!this.initialized) {
			throw new IllegalStateException("Not initialized");
		}
	}

	public final void initialize() {
		if (!this.initialized) {
			// The count and the flag change only after onInitialize returns, so if it throws, the
			// component stays uninitialized. Its boolean result is not checked.
			this.onInitialize();
			this.owner.initializedCount++;
			this.initialized = true;
		} else {
			throw new IllegalStateException("Can't initialize twice");
		}
	}

	public abstract boolean onInitialize();
}
