/*
 * Serves two roles depending on which interface is invoked. As a ValueConsumer it decides whether
 * to show a recommended-broadcaster dialog. As a RongIM.UserInfoProvider it answers user lookups
 * from ChatManager's cache. target and extra are cast to different types in each role, so an
 * instance works only through the interface its arguments match.
 */
package app.chat2

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import app.common.LogBuffer
import app.download.SharedPrefsProvider
import app.recommend.DismissAction
import app.recommend.RecommendBroadcasterDialog
import app.recommend.RecommendConfig
import app.task.dialog.TaskCallback
import app.task.dialog.OnEndCallback
import app.task.dialog.RecommendBroadcasterDialogTask
import com.pelrito.meet.biz.live.RecommendBroadcaster
import functions.ValueConsumer
import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo
import observable.ObservableCreate
import plugins.RxCreator
import schedulers.IoScheduler

class UserInfoHandler(private val target: Any, private val extra: Any) : RongIM.UserInfoProvider, ValueConsumer {

    override fun accept(value: Any?) {
        val that = target as RecommendBroadcasterDialogTask
        val chatActivity2 = extra as TaskCallback
        val recommendBroadcaster = value as RecommendBroadcaster
        if (that.activity.isDestroyed()) {
            LogBuffer.instance.d("log2", "主动跳过RecommendBroadcasterDialogTask：activity has destroyed")
            chatActivity2.onFinish()
        } else {
            val activity = that.activity
            val callback = OnEndCallback(chatActivity2)
            // Limits showing to once per 7200000 ms (two hours). A lastShowTime of -7200000L logs
            // "first launch", records now and ends without a dialog. For example, last shown at t
            // and now t+3600000: in interval, so no dialog. Past the interval, now is stored and
            // persisted, and the dialog shows.
            if (RecommendConfig.lastShowTime == -7200000L) {
                LogBuffer.instance.i("live_recommend_broadcaster", "first launch")
                RecommendConfig.lastShowTime = System.currentTimeMillis()
                SharedPrefsProvider.getPreferences().edit().putLong("recommend_last_show_time", RecommendConfig.lastShowTime).apply()
                callback.invoke()
            } else if (System.currentTimeMillis() - RecommendConfig.lastShowTime < 7200000L){
                LogBuffer.instance.i("live_recommend_broadcaster", "in interval")
                callback.invoke()
            } else {
                RecommendConfig.lastShowTime = System.currentTimeMillis()
                SharedPrefsProvider.getPreferences().edit().putLong("recommend_last_show_time", RecommendConfig.lastShowTime).apply()
                val dialog = RecommendBroadcasterDialog(activity, recommendBroadcaster)
                // The task ends through the dismiss listener, so callback runs only once the
                // dialog closes.
                dialog.setOnDismissListener(DismissAction(callback))
                dialog.show()
                LogBuffer.instance.i("live_recommend_broadcaster", "show")
            }
        }
    }

    override fun getUserInfo(userId: String): UserInfo? {
        val that = target as ChatManager
        val application = extra as Application
        var retval: UserInfo? = null
        val tmp = ChatManager.userInfoCache[userId]
        if (tmp != null) {
            tmp.toString()
            var uri = ""
            // On a cache hit the answer is immediate. A null or empty avatar thumb URL yields
            // Uri.parse of an empty string.
            if (!TextUtils.isEmpty(tmp.avatarThumbUrl)) uri = tmp.avatarThumbUrl ?: ""
            retval = UserInfo(tmp.userId, tmp.nickname, Uri.parse(uri))
        } else {
            // On a miss, loading is started on the IO scheduler through UserInfoLoader, and this
            // call returns null.
            val creator = UserInfoLoader(that, application, userId)
            RxCreator.create(ObservableCreate(creator))
                    .subscribeOn(IoScheduler.getExecutor())
                    .subscribe(ReconnectErrorListener(0))
        }
        return retval
    }

}
