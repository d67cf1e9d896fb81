/*
 * Gives the service binder its component manager through a final field that is set once.
 */
package data.transactions;

/**
 * Reaches the component manager on behalf of the analytics service binder.
 */
public class ServiceConnectionHost {
    public final ComponentManager manager;

    public ServiceConnectionHost(ComponentManager manager) {
        this.manager = manager;
    }
}
