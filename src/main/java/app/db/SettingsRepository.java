package app.db;

import org.jetbrains.annotations.NotNull;

public interface SettingsRepository {

    void store(@NotNull SettingsBundle presetEntity);

    /**
     * Always returns a bundle; callers do not check for null.
     */
    @NotNull
    SettingsBundle fetch(@NotNull String uid);

}
