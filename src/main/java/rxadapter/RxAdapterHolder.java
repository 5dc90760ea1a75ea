/*
 * Creates the RxCallAdapterFactory on the first getFactory call and returns that same instance
 * afterwards.
 */
package rxadapter;

public final class RxAdapterHolder {
   public RxCallAdapterFactory factory;

   public final RxCallAdapterFactory getFactory() {
      if (factory == null) {
         factory = new RxCallAdapterFactory();
      }
      return factory;
   }
}
