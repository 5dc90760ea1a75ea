package com.pelrito.meet.biz.home.widget;

import android.util.Log;

import ih.ValueConsumer;

import app.common.LogBuffer;

/**
 * Logs club image load failures as warnings under the tag "ClubView".
 */
public final class ClubErrorLogger implements ValueConsumer<Throwable> {
    @Override
    public final void accept(Throwable obj) {
        LogBuffer.Holder.instance.logWarning("ClubView", Log.getStackTraceString((Throwable) obj));
    }
}
