package app.db;

import org.jetbrains.annotations.NotNull;

public interface SettingsStore {

    /**
     * The value stored under the key; null when there is none.
     */
    TextValue load(@NotNull String key);

    void save(@NotNull TextValue params);

}
