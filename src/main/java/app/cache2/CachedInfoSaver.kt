/*
 * Persists one broadcaster's extra info as the source of an ObservableCreate stream: the user id
 * is stored as the row body and the Gson JSON of the info as its title, the field that
 * CachedInfoLoader parses back.
 */
package app.cache2

import android.content.Context
import com.pelrito.meet.biz.detail.BroadcasterExtraInfo
import app.db.DatabaseHolder
import app.db.TextValue
import app.json.GsonHolder
import observable.ObservableCreate
import source.EventConsumer

/**
 * 将数据存储到数据库
 *
 */
class CachedInfoSaver(private val fetchCallback: BroadcasterInfoRepository.FetchCallback,
                      private val context: Context,
                      private val userId: String,
                      private val info: BroadcasterExtraInfo) : EventConsumer<BroadcasterExtraInfo> {
    override fun subscribe(emitter: ObservableCreate.Emitter<BroadcasterExtraInfo>) {
        if (DatabaseHolder.database == null) {
            DatabaseHolder.initDatabase()
        }
        // Save to db
        val textValue = TextValue()
        // The row is keyed by user id, matching the dao.load(userId) lookup in CachedInfoLoader.
        textValue.body = userId
        textValue.title = GsonHolder.defaultGson.toJson(info)
        val database = DatabaseHolder.database
        val dao = database!!.giftDao
        // The emitter is never signalled, so the surrounding stream produces no items.
        dao.save(textValue)
    }
}
