/*
 * Singleton that caches users' decorators by "<userId>_<decoratorType>" and fills that cache from
 * several network paths. Single-user fetches go through DecoratorFetchCallback, batch requests
 * through DecoratorListRequestCallback, and the current user's lists are handled by inline
 * handlers. Readers call getUserDecorators, which returns a cached list or starts a fetch and
 * returns null so a later call can find the result. Network replies are observed on the Android
 * main thread, where they write decoratorCache, requestedUserIds and currentDecorators.
 */
package decorator

import androidx.lifecycle.MutableLiveData

import app.account.AccountManager
import functions.RxFunctions
import http.RequestBodies
import app.json.GsonHolder
import app.live.ErrorCallbackConsumer
import app.live.LiveApi
import app.live.LiveRoomApi
import app.live.ResponseCallbackConsumer
import logging.LogConfig
import app.network2.BaseResponseHandler
import observers.CallbackObserver
import schedulers.IoScheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import app.common.DisplayUtils
import app.common.LogBuffer

import app.dispatch.ServiceFactory
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.UserDecoratorListReqArgs

import java.util.Arrays
import java.util.Objects
import java.util.regex.Pattern

/**
 * 用户装扮管理器 单例模式
 */
class UserDecoratorManager {
    /**
     * Set to true after the first successful loadCurrentUserDecoratorList reply.
     */
    var loaded = false

    /**
     * Receives the current user's id each time updateCurrentDecorator changes that user's entry.
     */
    val currentUserIdLiveData: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Keys come from buildCacheKey. Lists returned by getUserDecorators are these same objects,
     * not copies.
     */
    var decoratorCache: HashMap<String, ArrayList<DecoratorItem>> = HashMap()

    /**
     * Keyed by the raw JSON text that DecoratorListParser parsed.
     */
    var parsedListCache: HashMap<String, ArrayList<DecoratorItem>> = HashMap()

    /**
     * Filled only by DecoratorListRequestCallback after a code-0 batch reply.
     */
    var requestedUserIds = ArrayList<String>()

    init {
        Pattern.compile("\\S*[?]\\S*")
    }

    /**
     * Holds the current user's type-7 items from the last successful loadCurrentUserDecoratorList
     * reply.
     */
    public val currentDecorators = ArrayList<DecoratorItem>()

    companion object {
        // Delegates to Holder, whose single instance the JVM creates on first access.
        @JvmField
        val instance: UserDecoratorManager = Holder.instance

        // Cache key format: <userId>_<decoratorType>
        @JvmStatic
        fun buildCacheKey(decoratorType: Int, userId: String): String {
            // User "42" with type 2 gives "42_2".
            return "${userId}_${decoratorType}"
        }

        @JvmStatic
        fun isSvgaUrl(url: String?): Boolean {
            return if (url == null) {
                false
            } else {
                // The check is case-insensitive, so "a.SVGA" is true, but "a.svga?v=1" is false
                // because of the query suffix.
                url.endsWith(".svga", ignoreCase = true)
            }
        }
    }

    object Holder {
        @JvmField
        val instance: UserDecoratorManager = UserDecoratorManager()
    }

    /**
     * Returns an empty string, not null, when there is no account, no user info or no user id.
     */
    private fun currentUserId(): String? {
        val accountInfo = AccountManager.accountInfo
        return if (accountInfo != null && accountInfo.userInfo != null) {
            (AccountManager.accountInfo?.userInfo?.userId ?: "")
        } else {
            ""
        }
    }

    /**
     * 获取用户装扮 当前只支持头像框
     */
    fun getUserDecorators(userId: String): ArrayList<DecoratorItem>? {
        // A cached type-2 list is returned as the live cache object. Misses fall through to the
        // fetch logic below.
        if (decoratorCache.containsKey(buildCacheKey(decoratorType = 2, userId = userId)) && decoratorCache[buildCacheKey(decoratorType = 2, userId = userId)] != null) {
            return decoratorCache[buildCacheKey(decoratorType = 2, userId = userId)]
        }
        if (decoratorCache.containsKey(buildCacheKey(decoratorType = 2, userId = userId)) && decoratorCache[buildCacheKey(decoratorType = 2, userId = userId)] != null) {
            if (decoratorCache[buildCacheKey(decoratorType = 2, userId = userId)]!!.size > 0) {
                val avaterDecorator =
                    decoratorCache[buildCacheKey(decoratorType = 2, userId = userId)]!!.get(0)
                val isSvge = isSvgaUrl(avaterDecorator.sourceUrl)
                LogBuffer.Default.instance.d("UserDecoratorManager", "$userId=get decoratorType 2 from cacheDecorator isSvge$isSvge")
                return null
            }
        }
        // Users recorded by a batch request are not fetched again here. The single fetch below
        // does not add to requestedUserIds.
        if (requestedUserIds.contains(userId)) {
            LogBuffer.Default.instance.d("UserDecoratorManager", "alreadyRequestAvaterUserId.contains($userId) return")
            return null
        }
        val decoratorType = 2
        // The fetch is asynchronous, so this call returns null and the reply fills the cache for
        // later calls.
        LiveApi.fetchUserDecorators(DecoratorFetchCallback(this, userId), decoratorType, userId)
        return null
    }

    fun requestUserDecorators(userIds: ArrayList<String>, listener: DecoratorListListener?) {
        // Batch requests always ask for type 1, but replies are cached under each item's own type.
        val decoratorType: Int? = 1
        val callback = DecoratorListRequestCallback(this, listener, userIds)
        val request = UserDecoratorListReqArgs()
        for (ix in userIds.indices) {
            request.userIdList.add(userIds.get(ix))
        }
        if (decoratorType != null) {
            request.decoratorType = decoratorType
        }
        val json2 = GsonHolder.defaultGson.toJson(request)
        val liveRoomApi = ServiceFactory.create("https://api.decorations.example", "HOST", LiveRoomApi::class.java)
        // Sends "Bearer <token>" when an account exists, otherwise an empty header.
        val token = if (AccountManager.accountInfo != null) {
            "Bearer " + AccountManager.accountInfo?.token
        } else {
            ""
        }
        // The request runs on the background executor, and its reply is observed on the main
        // thread.
        val userDecoratorsObserver = liveRoomApi
            .getOwnedDecorators(token, RequestBodies.Factory.create(RequestBodies.factory, json2))
            .subscribeOn(IoScheduler.backgroundExecutor).observeOn(AndroidSchedulers.mainThread())

        val responseConsumer = ResponseCallbackConsumer(1, callback)
        val errorConsumer = ErrorCallbackConsumer(1, callback)
        val action = RxFunctions.action
        val completeAction = RxFunctions.completeAction
        userDecoratorsObserver.subscribe(CallbackObserver(responseConsumer, errorConsumer, action, completeAction))
    }

    /**
     * Used by DecoratorFetchCallback to report the first fetched item or a failure for a user.
     */
    interface DecoratorCallback {
        fun onDecoratorLoaded(decoratorItem: DecoratorItem, isSvge: Boolean)
        fun onDecoratorError(userId: String)
    }

    /**
     * Used by DecoratorListRequestCallback for batch results.
     */
    interface DecoratorListListener {
        fun onSuccess(list: ArrayList<DecoratorItem>?)
        fun onError()
    }

    /**
     * A null argument means no item matched or the input could not be parsed.
     */
    interface DecoratorParseCallback {
        fun onParsed(decoratorItem: DecoratorItem?)
    }


    /**
     * 设置当前用户装扮
     */
    fun updateCurrentDecorator(decoratorItem: DecoratorItem?) {
        val userId = currentUserId() ?: return
        val key = buildCacheKey(decoratorType = 1, userId = userId)
        if (decoratorItem == null) {
            decoratorCache.remove(key)
        } else {
            // Replaces any existing type-1 list with a one-item list.
            decoratorCache[key] = arrayListOf(decoratorItem)
        }
        // postValue lets this run from any thread; observers get the id later on the main thread.
        currentUserIdLiveData.postValue(userId)
    }

    /**
     * 获取当前用户装扮列表
     */
    fun loadCurrentUserDecoratorList() {
        val userId = currentUserId() ?: return
        LiveApi.fetchDecorators(
            userId,
            true,
            listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
            object : BaseResponseHandler<BaseResponse<*>>() {
                override fun onResponse(t: BaseResponse<*>?) {
                    // Any non-success reply returns without changing loaded, currentDecorators or
                    // the cache.
                    if (!DisplayUtils.isSuccess(t)) {
                        if (t?.code != 0) {
                            return
                        }
                        return
                    }
                    val response = t
                    // Null data is treated as an empty list, so the entry written below can be
                    // empty.
                    val dataList = response?.data as List<DecoratorItem>? ?: emptyList()
                    if (!loaded) {
                        loadCurrentUserDecoratorList()
                    }
                    // Clearing before addAll makes currentDecorators reflect only this reply.
                    currentDecorators.clear()
                    if (!loaded) {
                        loadCurrentUserDecoratorList()
                    }
                    // Only type-7 items are kept from the reply's data.
                    currentDecorators.addAll(
                        (response?.data as List<DecoratorItem>?)?.filter { it.decoratorType == 7 } ?: emptyList()
                    )
                    loaded = true
                    val key = buildCacheKey(decoratorType = 2, userId = userId)
                    // The whole reply, all ten requested types, is copied into a new list under
                    // the type-2 key. getUserDecorators for this user therefore returns every
                    // type.
                    decoratorCache[key] = ArrayList(dataList)
                }

                // Errors are ignored, so the cache and loaded flag keep their previous values.
                override fun onError(t: Throwable) {
                }
            },
        )

    }

    /**
     * Reads a user's decorators from [decoratorsJson] (the JSON list a chat message carries) and
     * hands [callback] the one of [decoratorType], or null when there is none or the JSON is bad.
     */
    fun getParsedDecoratorItem(decoratorsJson: String, decoratorType: Int, callback: DecoratorParseCallback) {
        // Any exception while parsing becomes null, and the callback is always invoked exactly
        // once, synchronously.
        val item = try {
            // The first item with the requested type wins.
            GsonHolder.defaultGson.fromJson(decoratorsJson, Array<DecoratorItem>::class.java)
                ?.firstOrNull { it.decoratorType == decoratorType }
        } catch (e: Exception) {
            null
        }
        callback.onParsed(item)
    }

    fun refreshCurrentUserDecorators() {
        val accountInfo = AccountManager.accountInfo ?: return
        // Without user info, no request is sent.
        if (accountInfo.userInfo == null) {
            return
        }
        val userId = currentUserId() ?: return
        LiveApi.fetchUserDecorators(object : BaseResponseHandler<BaseResponse<*>>() {
            override fun onError(t: Throwable) {
                super.onError(t)
                val args = arrayOf<Any>()
                if (LogConfig.level <= 2 && args.isNotEmpty()) {
                    val formatArgs = Arrays.copyOf(args, args.size)
                    String.format("getUserDecorator onError", *formatArgs)
                }
            }

            override fun onResponse(response: BaseResponse<*>?) {
                super.onResponse(response)
                val isSuccessResponse = response != null && response.code == 0
                if (!isSuccessResponse) {
                    return
                }
                Objects.toString(response)
                response ?: return
                // Null data ends the handler without changing the cache.
                val dataList = response.data as ArrayList<DecoratorItem>? ?: return
                dataList.forEach {
                    val ownerId = currentUserId()!!
                    val key = buildCacheKey(
                        decoratorType = it.decoratorType!!,
                        userId = ownerId,
                    )
                    // An existing list is refilled in place, so lists already handed out by
                    // getUserDecorators see the new item.
                    decoratorCache[key]?.let{ cachedList ->
                        cachedList.clear()
                        cachedList.add(it)
                    } ?: run {
                        // When no list exists yet, a new one-item list is stored under the key.
                        val newList = arrayListOf<DecoratorItem>()
                        newList.add(it)
                        decoratorCache[key] = newList
                    }
                }
            }
        }, null, userId)
    }

}
