/*
 * Wraps an RxJava Observable in one of three adapter types, chosen by which interfaces the
 * Observable implements. closeFinally closes a resource while keeping an earlier failure as the
 * primary one.
 */
package rxadapter;

import app.common.ThrowableHelper;
import app.rx.BlockingCallable;
import functions.CallAdapterFactory;
import io.reactivex.Observable;

import rxwrapper.CallableAdapter;
import rxwrapper.FlowableAdapter;
import rxwrapper.ObservableAdapter;

import java.io.Closeable;
import java.util.concurrent.Callable;

public final class RxCallAdapterFactory implements CallAdapterFactory {

   /**
    * With no cause, any close failure propagates unchanged through sneakyThrow, even a checked
    * one. With a cause, a close failure is added to it as suppressed and swallowed, and the cause
    * itself is not thrown here.
    */
   public static final void closeFinally(Closeable closeable, Throwable cause) {
      try {
         if (closeable != null) {
            if (cause == null) {
               closeable.close();
            } else {
               try {
                  closeable.close();
               } catch (Throwable closeException) {
                  ThrowableHelper.addSuppressed(cause, closeException);
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Object apply(Object obj) {
      Observable observable = (Observable) obj;
      Object rxObservable;
      // Callable observables get FlowableAdapter when they are also BlockingCallable and
      // CallableAdapter otherwise; all others get ObservableAdapter.
      if (observable instanceof Callable) {
         rxObservable = observable instanceof BlockingCallable
               ? new FlowableAdapter<>(observable)
               : new CallableAdapter<>(observable);
      } else {
         rxObservable = new ObservableAdapter<>(observable);
      }
      return rxObservable;
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
