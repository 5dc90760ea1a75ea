/*
 * RxJava error consumer that writes the throwable's full stack trace as a warning tagged
 * "ClubView" into LogBuffer.
 */
package com.pelrito.meet.biz.home.widget;

import android.util.Log;

import io.reactivex.functions.Consumer;

import app.common.LogBuffer;

public final class ClubErrorLogger implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable obj) {
        LogBuffer.Holder.instance.logWarning("ClubView", Log.getStackTraceString((Throwable) obj));
    }
}
