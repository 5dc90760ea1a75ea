/*
 * Holds one shared set of publish/subscribe channels, so code publishes login, config, call,
 * follow and UI-state signals on a field here and subscribers of the same field receive them. Most
 * fields are plain Subjects; configBundleStream alone is a BehaviorSubject. Some members are only
 * aliases: loginEvents and logoutEvents return existing streams, and the two @JvmStatic functions
 * hand out existing streams typed as Observables.
 */
package app.account.util

import com.pelrito.meet.biz.im.friends.UserFollow
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.tasks.InitConfigTask
import io.reactivex.Observable
import relay.BehaviorSubject
import relay.Subject

/** The app's event streams: each hands what is published on it to its current subscribers. */
object EventStreams {

    @JvmField
    val loginStream = Subject<Boolean>()

    @JvmField
    val logoutStream = Subject<Boolean>()

    /**
     * The only stream built as a BehaviorSubject rather than a Subject.
     */
    @JvmField
    val configBundleStream = BehaviorSubject<InitConfigTask.ConfigBundle>()

    @JvmField
    val networkStateStream = Subject<Boolean>()

    @JvmField
    val onboardingStream = Subject<Boolean>()

    @JvmField
    val videoCallStream = Subject<VideoCall>()

    @JvmField
    val notificationStream = Subject<Boolean>()

    @JvmField
    val chatStream = Subject<Boolean>()

    @JvmField
    val followStream = Subject<Boolean>()

    @JvmField
    val unreadCountStream = Subject<Int>()

    @JvmField
    val tokenStream = Subject<String>()

    @JvmField
    val userIdStream = Subject<String>()

    @JvmField
    val avatarStream = Subject<String>()

    @JvmField
    val muteStream = Subject<Boolean>()

    @JvmField
    val blockStream = Subject<Boolean>()

    @JvmField
    val liveStateStream = Subject<Boolean>()

    @JvmField
    val followerStream = Subject<UserFollow>()

    @JvmField
    val followingStream = Subject<UserFollow>()

    @JvmField
    val micStream = Subject<Boolean>()

    @JvmField
    val cameraStream = Subject<Boolean>()

    @JvmField
    val giftCountStream = Subject<Int>()

    @JvmField
    val vipStream = Subject<Boolean>()

    @JvmField
    val bannerStream = Subject<Boolean>()

    @JvmField
    val refreshStream = Subject<Boolean>()

    // Streams the callers reach under other names, and the ones only they publish on.

    /** A login that succeeded (true): LoginSuccessCallback publishes it on notificationStream. */
    val loginEvents: Subject<Boolean> get() = notificationStream

    /**
     * Not a separate stream: the getter returns logoutStream, so publishing here or there reaches
     * the same subscribers.
     */
    val logoutEvents: Subject<Boolean> get() = logoutStream

    @JvmField
    val autoLoginResult = Subject<Boolean>()

    @JvmField
    val userInfoEvents = Subject<Any>()

    @JvmField
    val userEvents = Subject<Any>()

    @JvmField
    val profileStream = Subject<Any>()

    @JvmField
    val configEvents = Subject<Any>()

    @JvmField
    val purchaseEvents = Subject<Any>()

    @JvmField
    val chatEvents = Subject<Any>()

    @JvmField
    val followEvents = Subject<String>()

    @JvmField
    val addFriendsToken = Subject<Any>()

    @JvmField
    val unFriendsToken = Subject<Any>()

    @JvmField
    val callFinishedEvent = Subject<Boolean>()

    @JvmField
    val callEndEvents = Subject<VideoCall>()

    /** The end of the start's automatic sign-in (autoLoginResult), which the launcher waits for to route on. */
    @JvmStatic
    fun observeMuteUpdates(): Observable<Boolean> = autoLoginResult

    /**
     * Returns blockStream typed as Observable, so callers using this function can subscribe but
     * get no publishing methods.
     */
    @JvmStatic
    fun observeBlockedProfiles(): Observable<Boolean> = blockStream
}
