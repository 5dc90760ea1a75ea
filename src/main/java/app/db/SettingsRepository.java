package app.db;

import org.jetbrains.annotations.NotNull;

public interface SettingsRepository {

    void store(@NotNull SettingsBundle presetEntity);

    /**
     * The user's stored bundle; null when none is stored.
     */
    SettingsBundle fetch(@NotNull String uid);

}
