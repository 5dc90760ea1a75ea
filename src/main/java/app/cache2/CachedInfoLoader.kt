/*
 * Loads a broadcaster's extra info for a user id from the local database, acting as the source of
 * an ObservableCreate stream. It reads the stored row, parses its title as JSON with Gson and
 * emits the result. When nothing usable is stored, it calls BroadcasterInfoRepository.fetchInfo
 * instead, which reports through the callback rather than this emitter.
 */
package app.cache2

import android.content.Context
import android.text.TextUtils
import android.webkit.ValueCallback
import com.pelrito.meet.biz.detail.BroadcasterExtraInfo
import app.db.DatabaseHolder
import app.json.GsonHolder
import observable.ObservableCreate
import source.EventConsumer

/**
 * 读数据库
 * 判断userid存不存在
 */
class CachedInfoLoader(private val context: Context,
                       private val callback: ValueCallback<BroadcasterExtraInfo>?,
                       private val repository: BroadcasterInfoRepository,
                       private val userId: String
): EventConsumer<BroadcasterExtraInfo> {
    override fun subscribe(emitter: ObservableCreate.Emitter<BroadcasterExtraInfo>) {
        // Opens the database lazily before first use, with the same check CachedInfoSaver makes.
        if (DatabaseHolder.database == null) {
            DatabaseHolder.initDatabase()
        }
        var info: BroadcasterExtraInfo? = null
        // An empty user id skips the lookup, leaving info null, so the remote fetch runs with that
        // empty id.
        if (!TextUtils.isEmpty(userId)) {
            // Reload from db
            val database = DatabaseHolder.database
            val dao = database!!.giftDao
            val textValue = dao.load(userId)
            // A stored row whose title is empty counts as missing.
            if (textValue != null && !TextUtils.isEmpty(textValue.title)) {
                // 将缓存拿出来赋值给内存
                info = GsonHolder.defaultGson.fromJson(textValue.title, BroadcasterExtraInfo::class.java)
            }
        }
        // 如果数据库有缓存就发射,如果没有缓存就执行远程请求
        if (info != null) {
            // Emits a single item and does not call onComplete here.
            emitter.onNext(info)
        } else {
            // On this path the result arrives through callback, and subscribers of this emitter
            // get no item.
            repository.fetchInfo(context,userId, callback)
        }
    }


}
