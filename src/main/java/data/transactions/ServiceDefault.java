/*
 * Concrete ServiceHelper that adds nothing, so it can be created where a plain helper is needed.
 */
package data.transactions;

public final class ServiceDefault extends ServiceHelper {

   public ServiceDefault(ComponentManager componentManager) {
      super(componentManager);
   }
}
