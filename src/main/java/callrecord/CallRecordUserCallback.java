/*
 * When user details arrive, builds a missed-call record for that user with duration 0 and the
 * start time captured at construction, and saves it through the shared CallRecordRepository
 * instance. A null user means no record is written.
 */
package callrecord;

import android.content.Context;
import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.CallRecordInfo;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.home.main.HomeActivity;

import app.callrecord.CallRecordRepository;
import calltype.CallTypeKeys;

/**
 * 用户信息返回后，写入一条通话时长为 0 的通话记录
 */
public final class CallRecordUserCallback implements ValueCallback<UserInfo> {

    public final long startTime;

    public final Context context;

    /**
     * Takes a HomeActivity but keeps it only as a Context for the repository save.
     */
    public CallRecordUserCallback(long startTime, HomeActivity context) {
        this.startTime = startTime;
        this.context = context;
    }

    @Override
    public final void onReceiveValue(UserInfo userInfo) {
        long startTime = this.startTime;
        Context context = this.context;

        if (userInfo == null) {
            return;
        }

        CallRecordInfo recordInfo = new CallRecordInfo(
                userInfo.getUserId(), userInfo.getNickname(),
                userInfo.getGender(),
                CallTypeKeys.MISSED, 0L, startTime);
        CallRecordRepository.InstanceHolder.instance.save(context, recordInfo);
    }
}
