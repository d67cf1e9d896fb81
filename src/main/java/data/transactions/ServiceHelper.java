/*
 * Base that passes the manager's runtime and 0 to ServiceBase and keeps the manager as owner for
 * subclasses.
 */
package data.transactions;

public class ServiceHelper extends ServiceBase {
   public final ComponentManager owner;

   public ServiceHelper(ComponentManager owner) {
      super(owner.runtime, 0);
      this.owner = owner;
   }
}
