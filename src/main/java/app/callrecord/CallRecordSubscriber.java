/*
 * Loads all call records from the shared repository when an observable is subscribed and emits the
 * list once. A load failure is logged and reported to the callback as an empty list instead; a
 * null result emits nothing and calls no callback.
 */
package app.callrecord;

import android.content.Context;
import android.webkit.ValueCallback;

import app.common.LogBuffer;
import observable.ObservableCreate;
import source.EventConsumer;

import java.util.ArrayList;
import java.util.List;

public final class CallRecordSubscriber implements EventConsumer {
    public final Context context;

    public final ValueCallback callback;

    public final CallRecordRepository repository;

    @Override
    public final void subscribe(ObservableCreate.Emitter emitter) {
        CallRecordRepository repository = CallRecordSubscriber.this.repository;
        Context context = CallRecordSubscriber.this.context;
        ValueCallback callback = CallRecordSubscriber.this.callback;
        // Dereferences the repository, so a missing instance fails here before loading.
        repository.getClass();

        try {
            List list = CallRecordRepository.getAllRecords(context);
            if (list != null) emitter.onNext(list);
        } catch (Exception e) {
            LogBuffer.InstanceHolder.INSTANCE.log("log2", "获取通话记录出错：" +e.getLocalizedMessage());
            callback.onReceiveValue(new ArrayList<>());
        }
    }

    public CallRecordSubscriber(Context context, LoadRecordsCallback callback) {
        super();
        CallRecordRepository instance = CallRecordRepository.InstanceHolder.instance;
        this.repository = instance;
        this.context = context;
        // The cast means a LoadRecordsCallback that is not also a ValueCallback throws
        // ClassCastException at construction.
        this.callback = (ValueCallback)callback;
    }
}
