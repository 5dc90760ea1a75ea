/*
 * Maps language codes to the names shown for them, and picks which bundled strings JSON asset to
 * load for the current language. getLanguageNames builds a new map on each call, so callers may
 * change the result freely. getLocalizedStringsPath reads the saved code from Prefs, falls back to
 * the app's language resource, and matches the code against a fixed set.
 */
package app.imageload;

import android.content.Context;
import android.text.TextUtils;

import com.lorsavio.meet.R;
import com.pelrito.meet.App;

import java.util.HashMap;

import prefs.Prefs;

public final class LocaleStrings {
    public static HashMap<String, String> getLanguageNames() {
        HashMap<String, String> languageNames = new HashMap<>();

        languageNames.put("ar", "عربي");
        languageNames.put("zh-TW", "中文繁體");
        languageNames.put("es", "español");
        languageNames.put("fr", "français");
        languageNames.put("hi", "हिन्दी");
        languageNames.put("ja", "日本");
        languageNames.put("ko", "한국어");
        languageNames.put("th", "ไทย");
        languageNames.put("tr", "Türk");
        languageNames.put("it", "italiano");
        languageNames.put("en", "English");

        return languageNames;
    }

    public static String getLocalizedStringsPath(Context context) {
        String language = Prefs.getNationKey(context);
        // TextUtils.isEmpty is true for null as well as for an empty string, so an unset
        // preference also falls back to the resource.
        if (TextUtils.isEmpty(language)) {
            language = App.instance.getString(R.string.language);
        }

        // Matching is exact and case-sensitive. For example, en-US, EN and zh-tw match no case and
        // reach the final strings.json return, as do codes such as pt.
        switch (language) {
            case "ar" -> {
                return "lorsavio/strings/ar.json";
            }
            // Plain zh and both Taiwan spellings share zh-tw.json.
            case "zh", "zh-TW", "zh-rTW" -> {
                return "lorsavio/strings/zh-tw.json";
            }
            case "de" -> {
                return "lorsavio/strings/de.json";
            }
            case "es" -> {
                return "lorsavio/strings/es.json";
            }
            case "fr" -> {
                return "lorsavio/strings/fr.json";
            }
            case "hi" -> {
                return "lorsavio/strings/hi.json";
            }
            case "ja" -> {
                return "lorsavio/strings/ja.json";
            }
            case "ko" -> {
                return "lorsavio/strings/ko.json";
            }
            case "th" -> {
                return "lorsavio/strings/th.json";
            }
            case "tr" -> {
                return "lorsavio/strings/tr.json";
            }
            case "it" -> {
                return "lorsavio/strings/it.json";
            }
            // en returns the same file as the fallback below.
            case "en" -> {
                return "lorsavio/strings/strings.json";
            }
        }

        return "lorsavio/strings/strings.json";
    }
}
