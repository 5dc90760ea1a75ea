package com.pelrito.meet.app.db;

import app.db.SettingsRepository;
import app.db.SettingsStore;

import app.dispatch.RoomBuilder;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract database exposing two DAOs; the generated subclass supplies their lazily created
 * instances.
 */
public abstract class LivChatDatabase extends RoomBuilder {
    @NotNull
    public abstract SettingsRepository getImDao();

    @NotNull
    public abstract SettingsStore getGiftDao();
}
