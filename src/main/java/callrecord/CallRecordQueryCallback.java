/*
 * Handles the server's reply when asked how long a finished call lasted, then writes the manager's
 * current record to the database through CallNotifier.saveRecord. On success the returned integer
 * sets the duration. On error the duration given at construction is used instead. Either path
 * saves nothing when the manager has no current record.
 */
package callrecord;

import android.content.Context;

import com.pelrito.meet.biz.entity.CallRecordInfo;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

import calltype.CallTypeKeys;
import app.common.LogBuffer;
import app.network2.BaseResponseHandler;

/**
 * 通话记录查询回调，主要是用于在通话结束时，查询通话时长，以便于写入数据库
 */
public final class CallRecordQueryCallback extends BaseResponseHandler {

    public final CallNotifier manager;

    public final Context context;

    /**
     * This fallback length is used only by onError, and it is stored as given, without the ×1000
     * scaling that onResponse applies.
     */
    public final long duration;

    public CallRecordQueryCallback(CallNotifier manager, Context context, long duration) {
        this.manager = manager;
        this.context = context;
        this.duration = duration;
    }

    @Override
    public final void onError(@NotNull Throwable throwable) {
        LogBuffer.Holder.INSTANCE.logWarning("CallRecordManager", "获取通话记录超时，直接写数据库");
        // 接口超时时，需要直接保存录，不能等下面了
        CallRecordInfo recordInfo = manager.currentRecord;
        if (recordInfo != null) {
            recordInfo.setCallDuration(duration);
            manager.saveRecord(context);
        }
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse response = (BaseResponse) o;
        if (response == null) {
            return;
        }
        // A non-zero code is dropped; its message, if any, is logged.
        if (response.getCode() != 0) {
            if (response.getMsg() != null) {
                LogBuffer.Holder.INSTANCE.logInfo("CallRecordManager", response.getMsg());
            }
            return;
        }
        // The record may have been cleared before the reply arrived; nothing is then written.
        if (manager.currentRecord == null) {
            return;
        }
        // A returned value of 0 marks the call as cancelled, and the duration below is then
        // written as 0.
        if ((int) response.getData() == 0) {
            manager.currentRecord.setCallType(CallTypeKeys.CANCEL);
        }
        // The integer is multiplied by 1000 in int arithmetic before widening, so 45 becomes
        // 45000, and values above 2147483 wrap around.
        manager.currentRecord.setCallDuration((long) ((int) response.getData() * 1000));
        manager.saveRecord(context);
    }
}
