/*
 * Shared static state for translations: a map built with capacity 50, the last save time, and the
 * 10000 ms save interval.
 */
package app.chat3;

import app.common.LruMap;

import org.jetbrains.annotations.NotNull;

public final class TranslationCache {
    @NotNull public static LruMap<String,String> translationMap = new LruMap<>(50);
    public static long lastSaveTime;
    public static long saveIntervalMillis = 10000L;
}
