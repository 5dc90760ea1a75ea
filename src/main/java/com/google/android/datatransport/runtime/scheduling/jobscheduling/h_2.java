/*
 * Observable source that persists the held JsonObject: on subscribe it writes the JSON text to a
 * fixed file name in the app's private files directory, replacing any earlier content, then emits
 * the File and completes.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import app.common.AppContextHolder;
import com.google.gson.JsonObject;
import com.pelrito.meet.biz.strategy.StrategyManager;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import observable.ObservableCreate;
import source.EventConsumer;

/** Keeps the server's strategy JSON in the "strategy" file, where loadFromFile reads it back. */
public final class h_2 implements EventConsumer<Object> {
    private final StrategyManager manager;
    private final JsonObject json;

    public h_2(StrategyManager manager, JsonObject json) {
        this.manager = manager;
        this.json = json;
    }

    @Override
    public void subscribe(ObservableCreate.Emitter<Object> emitter) throws Exception {
        File file = new File(AppContextHolder.context.getFilesDir(), "strategy");
        // try-with-resources closes the writer before emission, so the file is complete when
        // emitted; an IOException skips both emitter calls and propagates out of subscribe.
        try (Writer writer = new FileWriter(file)) {
            writer.write(json.toString());
        }
        emitter.onNext(file);
        emitter.onComplete();
    }
}
