/*
 * Keeps a process-wide cache of users and of known follow states, shared through the companion's
 * single instance. fetchUser answers from the users map unless forUpdate is set, and loads through
 * an Rx pipeline on a miss or through the social API on update. cacheUser writes the map first and
 * then saves to the store on the background executor through DispatchTask kind 0. queryFollowState
 * sends a follow request whose FollowCallback fills followd, which getFollowState then reads.
 */
package app.friend

import android.content.Context
import android.text.TextUtils
import android.webkit.ValueCallback
import app.json.GsonHolder
import app.live.CallbackDispatcherTwo
import app.live.UserInfoCallbackForwarder
import app.network2.ApiService
import app.network2.SocialApi
import http.RequestBodies
import app.retrofit.RetrofitProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import observers.CallbackObserver
import schedulers.IoScheduler
import plugins.RxCreator
import functions.RxFunctions
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.network.FriendOptArgs
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class FriendCache {
    /**
     * ConcurrentHashMap rejects null keys and values, so every stored user is non-null.
     */
    var users: MutableMap<String, UserInfo> = ConcurrentHashMap<String, UserInfo>()
    /**
     * A missing key means the follow state is unknown; entries are written by FollowCallback on a
     * successful follow.
     */
    var followd: MutableMap<String, Boolean> = HashMap()


    fun fetchUser(context: Context, userId: String, forUpdate: Boolean, callback: ValueCallback<UserInfo>?) {
        // An empty id answers null at once, with no cache lookup or request.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onReceiveValue(null as UserInfo?)
            }

            return
        } else {
            // Without forUpdate a cached user is delivered synchronously; only a miss starts a
            // load, run on the background executor with its result observed on the main thread.
            if (!forUpdate) {
                val user = users.get(userId)
                if (user != null) {
                    if (callback != null) {
                        callback.onReceiveValue(user)
                    }

                    return
                }

                RxCreator.create(io.reactivex.Observable.create<Any?>(UserInfoLoader(context, callback, this, userId))).subscribeOn(IoScheduler.backgroundExecutor).observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackConsumer(callback, 2))
                return
            } else {
                // With forUpdate the cache is skipped and the user's relation is requested from
                // the social API.
                SocialApi.getUserRelation(userId, UserInfoCallback(context, callback, this, userId))
            }

        }
    }


    fun cacheUser(context: Context, userInfo: UserInfo) {
        // userId must be non-null or the !! throws; the map entry is replaced before the
        // asynchronous save, so later readers see the new value at once.
        users.put(userInfo.userId!!, userInfo)
        IoScheduler.backgroundExecutor.execute(DispatchTask(this, 0, context, userInfo))
    }


    fun followUser(callback: ValueCallback<Boolean>?, userId: String) {
        val unfollowCallback = UnfollowCallback(this, callback, userId)
        val params = FriendOptArgs()
        params.followUserId = userId
        val body = GsonHolder.defaultGson.toJson(params)
        val service = RetrofitProvider.buildService("https://api.service.example", "HOST", "https://api.service.example", ApiService::class.java)
        // The service is built anew on every call, and both observer slots wrap the same
        // UnfollowCallback.
        service.addConfigMinResult(RequestBodies.create(body)).subscribeOn(IoScheduler.backgroundExecutor).observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackObserver(UserInfoCallbackForwarder(5, unfollowCallback), CallbackDispatcherTwo(6, unfollowCallback), RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER))
    }



    fun queryFollowState(callback: ValueCallback<Boolean>?, userId: String): Boolean {
        SocialApi.followUser(userId, FollowCallback(this, callback, userId))
        // Always returns true; the real outcome arrives later through the callback.
        return true
    }

    /**
     * Example: after a successful follow of "42", getFollowState("42") gives valid true and
     * followed true; an id never seen gives false and false.
     */
    fun getFollowState(userId: String): FollowState {
        if (followd.containsKey(userId)) {
            return FollowState(true, followd.get(userId)!!)
        } else {
            return FollowState(false, false)
        }

    }


    /**
     * followed carries meaning only when valid is true.
     */
    inner class FollowState(var valid: Boolean, var followed: Boolean)

    class Holder {
        companion object {
            // The cache's own companion makes the one instance, so it is set whichever holder is
            // reached first.
            @JvmField
            val INSTANCE = FriendCache.instance

            /**
             * INSTANCE and instance here name the same object as the companion's instance.
             */
            @JvmField
            val instance = INSTANCE
        }
    }

    object InstanceHolder {
        @JvmField
        val instance = Holder.INSTANCE
    }

    /** The process-wide cache, also reachable as FriendCache.instance and FriendCache.fetchUser. */
    companion object {
        @JvmField
        val instance = FriendCache()

        @JvmField
        val INSTANCE = instance

        /**
         * Returns the same object as the instance field, read through Holder.
         */
        fun getInstance(): FriendCache = Holder.INSTANCE

        fun fetchUser(context: Context, userId: String, forUpdate: Boolean, callback: ValueCallback<UserInfo>?) =
            Holder.INSTANCE.fetchUser(context, userId, forUpdate, callback)

        fun getFollowState(userId: String) = Holder.INSTANCE.getFollowState(userId)
    }
}
