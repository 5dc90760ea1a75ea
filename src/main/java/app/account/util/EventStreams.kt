package app.account.util

import com.pelrito.meet.biz.im.friends.UserFollow
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.tasks.InitConfigTask
import relay.BehaviorSubject
import relay.Subject

val loginStream = Subject<Boolean>()

val logoutStream = Subject<Boolean>()

val configBundleStream = BehaviorSubject<InitConfigTask.ConfigBundle>()

val networkStateStream = Subject<Boolean>()

val onboardingStream = Subject<Boolean>()

val videoCallStream = Subject<VideoCall>()

val notificationStream = Subject<Boolean>()

val chatStream = Subject<Boolean>()

val followStream = Subject<Boolean>()

val unreadCountStream = Subject<Int>()

val tokenStream = Subject<String>()

val userIdStream = Subject<String>()

val avatarStream = Subject<String>()

val muteStream = Subject<Boolean>()

val blockStream = Subject<Boolean>()

val liveStateStream = Subject<Boolean>()

val followerStream = Subject<UserFollow>()

val followingStream = Subject<UserFollow>()

val micStream = Subject<Boolean>()

val cameraStream = Subject<Boolean>()

val giftCountStream = Subject<Int>()

val vipStream = Subject<Boolean>()

val bannerStream = Subject<Boolean>()

val refreshStream = Subject<Boolean>()
