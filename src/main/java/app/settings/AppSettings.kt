/*
 * Resolves string settings by checking registered StringSource items before a single preference
 * file, and writes only to that file.
 */
package app.settings

import app.common.AppContextHolder
import prefs.PrefsHelper

import java.util.ArrayList

class AppSettings {

    companion object {
        /**
         * lazy in its default synchronized mode builds a single AppSettings through
         * SettingsFactory on first access.
         */
        val instance by lazy(SettingsFactory)
    }

    val items: ArrayList<StringSource> = arrayListOf<StringSource>()

    object SettingsFactory : () -> AppSettings {

        override fun invoke(): AppSettings = AppSettings()
    }


    class Store {

        companion object {
            // the newest source with a non-empty value wins, otherwise the stored preference is used
            fun getString3(key:String, defValue: String) : String {
                instance.items.also {
                    it.size.also { size ->
                        var index = size -1

                        // Null or empty values fall through; for items ["a", ""] the loop skips
                        // index 1 and returns "a".
                        while (index >= 0) {
                            it[index].getStringValue()?.also {
                                if (it.isNotEmpty()) {
                                    return it
                                }
                            }
                            index--
                        }
                    }
                    return PrefsHelper.getPreferences(AppContextHolder.context, "3ac29da04f9b0fbcb6021a1075992f8f", false).getString(key, defValue)!!
                }
            }

            fun getString(key: String, defValue: String): String = getString3(key, defValue)

            /** Stores [value] in the settings preference file that [getString3] falls back to. */
            fun putString(key: String, value: String) {
                // A value put here is read only when no item yields a non-empty value, because
                // items are checked first.
                PrefsHelper.getPreferences(AppContextHolder.context, "3ac29da04f9b0fbcb6021a1075992f8f", false)
                    .edit().putString(key, value).apply()
            }
        }

    }

}
