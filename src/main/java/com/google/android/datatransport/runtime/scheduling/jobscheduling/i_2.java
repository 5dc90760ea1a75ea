/*
 * Success consumer that only writes an info line to LogBuffer, with the emitted value appended by
 * string concatenation, so a null shows as the text "null".
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import app.common.LogBuffer;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

/** Notes that the server's strategy was stored. */
public final class i_2 implements Consumer<Object> {
    private final JsonObject json;
    private final int kind;

    public i_2(JsonObject json, int kind) {
        this.json = json;
        this.kind = kind;
    }

    @Override
    public void accept(Object saved) {
        LogBuffer.Holder.instance.logInfo("StrategyManager", "strategy saved: " + saved);
    }
}
