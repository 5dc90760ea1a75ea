package app.db;

import org.jetbrains.annotations.NotNull;

public interface SettingsStore {

    /**
     * Returns a value for any key rather than null.
     */
    @NotNull
    TextValue load(@NotNull String key);

    void save(@NotNull TextValue params);

}
