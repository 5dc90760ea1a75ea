/*
 * A zero-argument Kotlin function that builds a Handler bound to the main looper, so work posted
 * to it runs on the UI thread.
 */
package anim;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;

public final class MainHandlerProvider extends Lambda<Handler> implements Function0<Handler> {
   public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

   public MainHandlerProvider() {
      super(0);
   }

   @Override
   @NotNull
   public final Handler invoke() {
      // Each call makes a new Handler; none is cached.
      return new Handler(Looper.getMainLooper());
   }
}
