/*
 * Reads the recommendation last-show time once, when the class is initialised, from shared
 * preferences.
 */
package app.recommend;

import app.download.SharedPrefsProvider;

public final class RecommendConfig {

    public static final int ZERO_VALUE = 0;
    /**
     * The default is minus two hours in milliseconds, -7,200,000.
     */
    public static long lastShowTime = SharedPrefsProvider
            .getPreferences().getLong("recommend_last_show_time", -2 * 3600 * 1000);

}
