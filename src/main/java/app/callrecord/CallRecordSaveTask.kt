/*
 * Observable body that inserts one call record through CallRecordRepository.insert, emits that
 * record to the subscriber, then sends an analytics event built from a new AnalyticsPayload.
 */
package app.callrecord

import android.content.Context
import analytics.AnalyticsPayload
import app.channel.sendEvent
import com.pelrito.meet.biz.entity.CallRecordInfo
import observable.ObservableCreate
import source.EventConsumer

class CallRecordSaveTask(val repository: CallRecordRepository, val context: Context, val callRecordInfo: CallRecordInfo) : EventConsumer<CallRecordInfo> {
    override fun subscribe(emitter: ObservableCreate.Emitter<CallRecordInfo>) {
        try {
            CallRecordRepository.insert(context, callRecordInfo)
            emitter.onNext(callRecordInfo)

            val analyticsPayload = AnalyticsPayload()
            sendEvent(analyticsPayload)

        } catch (localException: Exception) {
            localException.printStackTrace()
        }
    }

}
