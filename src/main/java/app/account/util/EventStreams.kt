package app.account.util

import com.pelrito.meet.biz.im.friends.UserFollow
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.tasks.InitConfigTask
import e5.b_2
import e5.c_2

val loginStream = c_2<Boolean>()

val logoutStream = c_2<Boolean>()

val configBundleStream = b_2<InitConfigTask.ConfigBundle>()

val networkStateStream = c_2<Boolean>()

val onboardingStream = c_2<Boolean>()

val videoCallStream = c_2<VideoCall>()

val notificationStream = c_2<Boolean>()

val chatStream = c_2<Boolean>()

val followStream = c_2<Boolean>()

val unreadCountStream = c_2<Int>()

val tokenStream = c_2<String>()

val userIdStream = c_2<String>()

val avatarStream = c_2<String>()

val muteStream = c_2<Boolean>()

val blockStream = c_2<Boolean>()

val liveStateStream = c_2<Boolean>()

val followerStream = c_2<UserFollow>()

val followingStream = c_2<UserFollow>()

val micStream = c_2<Boolean>()

val cameraStream = c_2<Boolean>()

val giftCountStream = c_2<Int>()

val vipStream = c_2<Boolean>()

val bannerStream = c_2<Boolean>()

val refreshStream = c_2<Boolean>()
