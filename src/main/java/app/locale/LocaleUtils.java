/*
 * Chooses, saves and applies the app's display locale. applyLocale takes the locale for the first
 * index if it is zero or more, otherwise for the second index. With both indexes negative it
 * resets resources to the system default and saves nothing. setLocale always saves the choice to
 * shared preferences. It then changes the resource configuration only when the language or country
 * differs from the current one.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.util.Locale;

import language.LanguageLocales;

import prefs.SpUtils;

public final class LocaleUtils {
    /**
     * For example, applyLocale(ctx, -1, 3) uses LanguageLocales.getLocale(3), and applyLocale(ctx,
     * 2, 3) uses index 2.
     */
    public static void applyLocale(Context context, int i10, int i11) {
        Locale localeForLanguageCode;
        if (i10 >= 0) {
            localeForLanguageCode = LanguageLocales.getLocale(i10);
        } else {
            if (i11 < 0) {
                // No explicit choice: fall back to the system default locale
                Resources resources = context.getResources();
                Configuration configuration = resources.getConfiguration();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                configuration.setLocale(Locale.getDefault());
                context.createConfigurationContext(configuration);
                resources.updateConfiguration(configuration, displayMetrics);
                return;
            }
            localeForLanguageCode = LanguageLocales.getLocale(i11);
        }
        setLocale(context, localeForLanguageCode);
    }

    /**
     * True for the same reference, including two nulls. False if only one is null or the lengths
     * differ. Otherwise the result of equals.
     */
    public static boolean equalsSafe(String str, String str2) {
        if (str == str2) {
            return true;
        }
        if (str == null || str2 == null || str.length() != str2.length()) {
            return false;
        }
        return str.equals(str2);
    }

    public static void setLocale(@NonNull Context context, @NonNull Locale locale) {
        // Persisted as "language$country"
        String b10 = androidx.concurrent.futures.b_2.b(locale.getLanguage(), "$", locale.getCountry());
        // Opens the "PictureSpUtils" preferences in private mode on first use and reuses them
        // afterwards.
        if (SpUtils.sharedPreferences == null) {
            SpUtils.sharedPreferences = context.getSharedPreferences("PictureSpUtils", 0);
        }
        // The value is written even when the locale turns out unchanged. apply() writes in the
        // background without waiting.
        SpUtils.sharedPreferences.edit().putString("KEY_LOCALE", b10).apply();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale2 = configuration.locale;
        // An unchanged language and country return here and leave the resources untouched.
        if (equalsSafe(locale2.getLanguage(), locale.getLanguage()) && equalsSafe(locale2.getCountry(), locale.getCountry())) {
            return;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        context.createConfigurationContext(configuration);
        // updateConfiguration changes this context's resources in place to the new locale.
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
