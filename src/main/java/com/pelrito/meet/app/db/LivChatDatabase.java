/*
 * Declares the Room database type with two accessors; LivChatDatabase_Impl supplies the schema and
 * lazily creates the objects these accessors return.
 */
package com.pelrito.meet.app.db;

import app.db.SettingsRepository;
import app.db.SettingsStore;

import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

public abstract class LivChatDatabase extends RoomDatabase {
    @NotNull
    public abstract SettingsRepository getImDao();

    @NotNull
    public abstract SettingsStore getGiftDao();
}
