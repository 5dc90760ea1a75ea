/*
 * Gives screen size and density from the application context's display metrics and detects a
 * display cutout. The cutout check is chosen once, when the class loads. API 28 and up uses the
 * platform cutout, API 26-27 uses a manufacturer check for Huawei, vivo and Oppo, and every other
 * case reports no cutout. The cutout result is cached in a static field, so later calls skip the
 * check.
 */
package notch;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import app.common.AppContextHolder;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

public final class ScreenUtils2 {
   public static final ScreenUtilsImpl impl;
   public static Boolean cachedResult;

   static {
      int sdkInt = Build.VERSION.SDK_INT;
      ScreenUtilsImpl selected;
      // From API 28 the platform DisplayCutout is used for every manufacturer.
      if (sdkInt >= 28) {
         selected = new PieNotchImpl();
      } else if (sdkInt >= 26) {
         String manufacturer = Build.MANUFACTURER;
         if (manufacturer != null) {
            // Locale.ENGLISH keeps the lowercasing independent of the device language, so the name
            // compares the same under, for example, a Turkish locale.
            String lowerManufacturer = manufacturer.toLowerCase(Locale.ENGLISH);
            if ("huawei".equals(lowerManufacturer)) {
               selected = new HuaweiNotchImpl();
            } else if ("vivo".equals(lowerManufacturer)) {
               selected = new VivoNotchImpl();
            } else if ("oppo".equals(lowerManufacturer)) {
               selected = new OppoNotchImpl();
            } else {
               selected = new ScreenUtilsImpl();
            }
         } else {
            selected = new ScreenUtilsImpl();
         }
      } else {
         selected = new ScreenUtilsImpl();
      }

      impl = selected;
      // A null cache means no cutout check has been stored yet.
      cachedResult = null;
   }

   // The screen's size, in pixels, and density, as the screens ask for them.
   /** Loads this class, so the notch check above is chosen now rather than on first use. */
   public static void loadConfig() {
   }

   /**
    * Each call reads the current metrics afresh, so the values follow rotation and configuration
    * changes.
    */
   public static int getScreenWidth() {
      return AppContextHolder.context.getResources().getDisplayMetrics().widthPixels;
   }

   public static int getScreenHeight() {
      return AppContextHolder.context.getResources().getDisplayMetrics().heightPixels;
   }

   /** The width a full-screen dialog is given. */
   public static int getDialogWidth() {
      return getScreenWidth();
   }

   /** The height a full-screen dialog is given. */
   public static int getDialogHeight() {
      return getScreenHeight();
   }

   /**
    * screenWidth, getWidth and getDisplayWidth all return the same value as getScreenWidth, and
    * screenHeight matches getScreenHeight.
    */
   public static int screenWidth() {
      return getScreenWidth();
   }

   public static int screenHeight() {
      return getScreenHeight();
   }

   public static int getWidth() {
      return getScreenWidth();
   }

   public static int getDisplayWidth() {
      return getScreenWidth();
   }

   /**
    * Density is the scale from dp to pixels; for example, 3.0 makes 100dp into 300px.
    */
   public static float density() {
      return AppContextHolder.context.getResources().getDisplayMetrics().density;
   }

   public static float getDensity() {
      return density();
   }

   /** Whether the activity's screen has a cutout (notch); a false from the platform cutout check is rechecked. */
   public static boolean isCutoutAvailable(Activity activity) {
      if (cachedResult == null) {
         boolean result = impl.hasNotch(activity);
         // A false from PieNotchImpl is not cached, because getRootWindowInsets returns null
         // before the decor view is attached, and a later call can then retry. Any true result,
         // and any result from the other checks, is kept for the life of the process.
         if (result || !(impl instanceof PieNotchImpl)) {
            cachedResult = result;
         }
         return result;
      }
      return cachedResult;
   }

   /**
    * Groups the manufacturer checks, and adds no behaviour of its own.
    */
   public static class LegacyNotchImpl extends ScreenUtilsImpl {
   }

   public static final class OppoNotchImpl extends LegacyNotchImpl {
      @Override
      public boolean hasNotch(Activity activity) {
         // Asks the package manager of the application context, not the given activity, whether
         // the system feature is declared.
         return AppContextHolder.context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
      }
   }

   public static final class PieNotchImpl extends ScreenUtilsImpl {
      @Override
      public boolean hasNotch(Activity activity) {
         Window window = activity.getWindow();
         DisplayCutout cutout = null;
         // A missing window, missing insets or missing cutout each give false.
         if (window != null) {
            WindowInsets insets = window.getDecorView().getRootWindowInsets();
            if (insets != null) {
               cutout = insets.getDisplayCutout();
            }
         }

         return cutout != null;
      }
   }

   public static class ScreenUtilsImpl {
      public boolean hasNotch(Activity activity) {
         return false;
      }
   }

   public static final class VivoNotchImpl extends LegacyNotchImpl {
      @Override
      public boolean hasNotch(Activity activity) {
         boolean result = false;
         try {
            // The class is looked up by name at runtime. On builds that lack it, the
            // ClassNotFoundException branch returns false.
            Class<?> featureClass = Class.forName("android.util.FtFeature");
            Object value = null;
            try {
               // Calls the static isFeatureSupport(int) with the argument 32 through reflection. A
               // null or non-Boolean result leaves result false.
               value = featureClass.getMethod("isFeatureSupport", int.class).invoke(null, 32);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
               // method missing or failed: treated as no notch
            }

            if (value instanceof Boolean) {
               result = (Boolean) value;
            }
         } catch (ClassNotFoundException e) {
            // not a vivo feature-enabled build
         }

         return result;
      }
   }

   public static final class HuaweiNotchImpl extends LegacyNotchImpl {
      @Override
      public boolean hasNotch(Activity activity) {
         try {
            Class<?> notchClass = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
            Object value = null;
            try {
               // Calls the static hasNotchInScreen() through reflection. A failed call, a missing
               // method or a non-Boolean result all fall through to false.
               value = notchClass.getMethod("hasNotchInScreen").invoke(null);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
               // method missing or failed: treated as no notch
            }

            if (value instanceof Boolean) {
               return (Boolean) value;
            }
         } catch (ClassNotFoundException e) {
            // not a Huawei build with notch support
         }

         return false;
      }
   }
}
