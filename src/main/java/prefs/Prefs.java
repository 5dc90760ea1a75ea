/*
 * Reads and writes SharedPreferences values through a cache that holds one SharedPreferences
 * instance per file name. Every getter and setter resolves its file with getPreferences, which
 * opens a file on the first request for its name and reuses the instance afterwards. Writes use
 * apply, so they update memory at once and reach disk in the background. Long values and the
 * nation key use fixed file names; the other calls take the file name from the caller.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

public final class Prefs {
   /**
    * Maps each file name to its SharedPreferences instance and is created lazily inside the
    * synchronized getPreferences.
    */
   public static HashMap preferencesCache;

   /**
    * Missing keys return defaultValue, and the file name goes through the same empty-name
    * fallback.
    */
   public static boolean getBoolean2(Context context, String preferecesName, String key, boolean defaultValue) {
      SharedPreferences settings = getPreferences(context, preferecesName);
      return settings.getBoolean(key, defaultValue);
   }

   /**
    * Synchronized so that concurrent first lookups of a name do not race on the map.
    */
   public synchronized static SharedPreferences getPreferences(Context context, String preferencesName) {
      SharedPreferences settings;
      if (preferencesCache == null) {
         preferencesCache = new HashMap();
      }

      // A null or empty name falls back to the file "SUGAR_5".
      if (TextUtils.isEmpty(preferencesName) || TextUtils.equals(preferencesName, "")) {
         preferencesName = "SUGAR_5";
      }

      if (!preferencesCache.containsKey(preferencesName)) {
         // context is used only on the first lookup of a name; the file is opened from the
         // application context, so the cached instance is not tied to the caller's component.
         Context applicationContext = context.getApplicationContext();
         settings = applicationContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
         preferencesCache.put(preferencesName, settings);
      } else {
         settings = (SharedPreferences) preferencesCache.get(preferencesName);
      }

      return settings;
   }

   // 使用 getPreferences() 获取 SharedPreferences 实例
   public static long getLong2(Context context, String str) {
      SharedPreferences settings = getPreferences(context, "SUGAR_Setting");
      // Missing keys read as 0.
      return settings.getLong(str, 0L);
   }

   public static String getNationKey(Context context) {
      SharedPreferences settings = getPreferences(context, "SUGAR_DATA");
      // Returns "zh-TW" when no nation key is stored.
      return settings.getString("nation_key", "zh-TW");
   }

   public static String getString2(Context context, String preferecesName, String key, String defaultValue) {
      SharedPreferences settings = getPreferences(context, preferecesName);
      return settings.getString(key, defaultValue);
   }

   public static void putBoolean2(Context context, String preferencesName, String key, boolean value) {
      SharedPreferences settings = getPreferences(context, preferencesName);
      SharedPreferences.Editor editor = settings.edit();
      editor.putBoolean(key, value);
      editor.apply();
   }

   // 使用 getPreferences() 获取 SharedPreferences 实例
   public static void putLong2(Context context, String str, long j) {
      SharedPreferences settings = getPreferences(context, "SUGAR_Setting");
      SharedPreferences.Editor editor = settings.edit();
      editor.putLong(str, j);
      editor.apply();
   }

   public static void putString2(Context context, String preferencesName, String key, String value) {
      SharedPreferences settings = getPreferences(context, preferencesName);
      SharedPreferences.Editor editor = settings.edit();
      editor.putString(key, value);
      editor.apply();
   }

   // The same calls under the names most callers use.
   public static String getString(Context context, String preferencesName, String key, String defaultValue) {
      return getString2(context, preferencesName, key, defaultValue);
   }

   public static void putString(Context context, String preferencesName, String key, String value) {
      putString2(context, preferencesName, key, value);
   }

   public static boolean getBoolean(Context context, String preferencesName, String key, boolean defaultValue) {
      return getBoolean2(context, preferencesName, key, defaultValue);
   }

   public static void putBoolean(Context context, String preferencesName, String key, boolean value) {
      putBoolean2(context, preferencesName, key, value);
   }
}
