package app.live;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Vector;

import org.jetbrains.annotations.NotNull;

/**
 * Only INSTANCE is exposed; the Holder class builds it once, when the class is first loaded.
 */
public final class AppSingleton {
   @NotNull
   public static final AppSingleton INSTANCE = AppSingleton.Holder.instance;
   public static String label;

   /**
    * Nothing built here is stored, so the constructor has no lasting state; label (the channel of the room open now) is shared.
    */
   public AppSingleton() {
      // These collections and the handler are created but not kept.
      new Vector<>();
      new Vector<>();
      new Vector<>();
      new Vector<>();
      new Handler(Looper.getMainLooper());
      new HashSet<>();
      new Vector<>();
   }

   public static final class Holder {
      @NotNull
      public static final AppSingleton instance = new AppSingleton();
   }
}
