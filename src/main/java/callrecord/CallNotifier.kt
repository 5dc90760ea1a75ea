/*
 * Builds a CallRecordInfo when a call starts: track with a VideoCall for an incoming call,
 * setDisplayInfo for an outgoing one. track(context, chatted, byUser) completes the record when
 * the call ends. A call that never connected gets its final type here and is saved at once. A
 * chatted call gets its local duration and then a server query through CallRecordQueryCallback.
 * saveRecord moves the record from currentRecord to lastRecord and passes it to
 * CallRecordRepository. The static show path records a second caller through FriendCache and
 * CallRecordUserCallback.
 */
package callrecord

import android.content.Context
import app.callrecord.CallRecordRepository
import app.common.LogBuffer
import app.dispatch.ServiceFactory
import app.friend.FriendCache
import app.json.GsonHolder
import app.network2.ApiService
import calltype.CallTypeKeys
import com.pelrito.meet.biz.entity.CallRecordInfo
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.liv.model.DisplayUserInfo
import com.pelrito.meet.biz.liv.model.VideoCall
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 通话记录管理：记下一次通话的对方、类型和开始时间，通话结束时补上时长并写入通话记录数据库。
 * One record is under way at a time; the screens of a call share this one instance.
 */
class CallNotifier {
    /** Record of the call under way, or null when no call is being recorded. */
    @JvmField
    var currentRecord: CallRecordInfo? = null

    /** The record most recently written. */
    @JvmField
    var lastRecord: CallRecordInfo? = null

    /**
     * Start of the record under way, in epoch milliseconds. The ending track subtracts it from the
     * current time to get the local duration.
     */
    @JvmField
    var startTime: Long = 0L

    /** When the camera or microphone permission was last refused during a call. */
    @JvmField
    var denyTime: Long = 0L

    /**
     * Channel of the last incoming call, sent in the duration query. setDisplayInfo does not
     * change it.
     */
    @JvmField
    var channelName: String? = null

    /** An incoming call is shown: starts an incoming record for the caller. */
    fun track(call: VideoCall?) {
        if (call == null) return
        startTime = System.currentTimeMillis()
        channelName = call.channelName
        LogBuffer.Holder.INSTANCE.logInfo("CallRecordManager", "通话记录（IncomingBegin）")
        // A missing caller id is stored as "", because the record is built with a non-null user
        // id.
        currentRecord = CallRecordInfo(call.fromUserId ?: "", call.nickname, call.gender,
            CallTypeKeys.INCOMING, 0L, startTime)
    }

    /** An outgoing call shows the callee: starts an outgoing record for that user. */
    fun setDisplayInfo(userInfo: DisplayUserInfo?) {
        if (userInfo == null) return
        startTime = System.currentTimeMillis()
        LogBuffer.Holder.INSTANCE.logInfo("CallRecordManager", "通话记录（OutgoingBegin）")
        currentRecord = CallRecordInfo(userInfo.userId ?: "", userInfo.name, userInfo.gender,
            CallTypeKeys.OUTGOING, 0L, startTime)
    }

    /**
     * The call under way ended. After a chat the duration is asked from the server (the local
     * duration is kept if that fails); before a chat the record is saved with no duration, as
     * cancelled or rejected when this user ended it, else as unanswered or missed.
     */
    fun track(context: Context?, chatted: Boolean, byUser: Boolean) {
        // Nothing happens when no record is under way (none was started, or it was already saved)
        // or when there is no context.
        val record = currentRecord ?: return
        if (context == null) return
        if (chatted) {
            // Example: a call started at 1,000,000 ms and ending at 1,045,000 ms gives 45,000 ms.
            // That value is stored on the record before the query starts.
            val duration = System.currentTimeMillis() - startTime
            record.callDuration = duration
            queryDuration(context, duration)
            // This branch does not save. currentRecord stays set until saveRecord is called.
            return
        }
        // Only INCOMING counts as incoming. Any other starting type is handled as outgoing.
        record.callType = if (record.callType == CallTypeKeys.INCOMING) {
            if (byUser) CallTypeKeys.REJECTED else CallTypeKeys.MISSED
        } else {
            if (byUser) CallTypeKeys.CANCEL else CallTypeKeys.UNANSWERED
        }
        record.callDuration = 0L
        saveRecord(context)
    }

    fun saveRecord(context: Context) {
        val record = currentRecord ?: return
        // currentRecord is cleared before saving, so a repeated end or save finds no record and
        // does nothing.
        currentRecord = null
        lastRecord = record
        CallRecordRepository.InstanceHolder.instance.save(context, record)
    }

    private fun queryDuration(context: Context, duration: Long) {
        val callback = CallRecordQueryCallback(this, context, duration)
        // The body is a JSON object with one key, for example {"channelName":"abc"}. A null
        // channel is replaced before encoding.
        val json = GsonHolder.defaultGson.toJson(mapOf("channelName" to (channelName ?: "")))
        val api = ServiceFactory.createService("https://api.server.example", "HOST",
            "https://api.server.example", ApiService::class.java)
        // The request runs on the io scheduler, and both the response and the error are delivered
        // to the callback on the main thread.
        api.deleteUserOrderMaxHash(json.toRequestBody("application/json".toMediaType()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onResponseBase(it) }, { callback.onError(it) })
    }

    companion object {
        /**
         * The one instance that every screen of a call reads and writes.
         */
        @JvmField
        val instance = CallNotifier()

        /**
         * A second call came in while another one is under way: it is written as a missed call
         * once the caller's profile is loaded.
         */
        @JvmStatic
        fun show(homeActivity: HomeActivity?, userId: String?) {
            // Both a home activity and a user id are needed. Without either one, no missed-call
            // record is written.
            if (homeActivity == null || userId == null) return
            // The time is taken now, when the second call arrives, not when the profile finishes
            // loading.
            FriendCache.Holder.INSTANCE.fetchUser(homeActivity, userId, false,
                CallRecordUserCallback(System.currentTimeMillis(), homeActivity))
        }
    }
}
