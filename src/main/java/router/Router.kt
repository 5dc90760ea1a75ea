/*
 * Resolves a route path to a class name through ROUTES and loads that class by reflection. An
 * activity is started from the given context with the collected extras and flags. A fragment is
 * built with a copy of the extras as its arguments. Route gathers the extras and flags through
 * chained with* calls, and both Navigator and the companion create Routes, so either entry point
 * works. Service lookups always answer null.
 */
package router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.pelrito.meet.App
import java.io.Serializable

/**
 * Opens the app's pages by their route path (the paths of the @Route annotations): an activity
 * is started with the built extras, a fragment is created with them as arguments and returned.
 * Paths without a page answer null.
 */
class Router private constructor() {

    /** What Router.getInstance() hands out: builds routes like Router.build. */
    object Navigator {
        /**
         * Same as the companion's build: a fresh Route on each call.
         */
        fun build(path: String): Route = Route(path)

        /**
         * Always answers null, like the companion's navigation(Class).
         */
        fun <T> navigation(service: Class<out T>): T? = null
    }

    /** One navigation in the making: a path and the extras to hand to the page. */
    class Route(val path: String) {
        /**
         * Each with* call writes into this bundle, so a later call with the same key overwrites
         * the earlier value.
         */
        val extras = Bundle()
        /**
         * Accumulated by withFlags, whose calls OR together, so withFlags(A).withFlags(B) starts
         * the page with both A and B.
         */
        var flags = 0

        /** Intent flags added to the page's start (Intent.FLAG_ACTIVITY_*). */
        fun withFlags(flag: Int): Route = apply { flags = flags or flag }

        /**
         * Copies every entry of bundle into extras; a null bundle changes nothing.
         */
        fun with(bundle: Bundle?): Route = apply { if (bundle != null) extras.putAll(bundle) }

        fun withBundle(key: String, value: Bundle?): Route = apply { extras.putBundle(key, value) }

        fun withInt(key: String, value: Int): Route = apply { extras.putInt(key, value) }

        fun withLong(key: String, value: Long): Route = apply { extras.putLong(key, value) }

        fun withBoolean(key: String, value: Boolean): Route = apply { extras.putBoolean(key, value) }

        fun withString(key: String, value: String?): Route = apply { extras.putString(key, value) }

        fun withSerializable(key: String, value: Serializable?): Route = apply { extras.putSerializable(key, value) }

        fun withParcelable(key: String, value: Parcelable?): Route = apply { extras.putParcelable(key, value) }

        /** Opens the page from the activity in front (or the app); see [navigation] with a context. */
        fun navigation(): Any? = navigation(App.ActivityStack.currentActivity ?: App.instance)

        /**
         * Returns the new fragment for a fragment page, and null in every other case, including
         * after an activity has been started.
         */
        fun navigation(context: Context?): Any? {
            // An unknown path, or a class that cannot be loaded, ends quietly with null.
            val className = ROUTES[path] ?: return null
            val target = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                return null
            }
            if (Activity::class.java.isAssignableFrom(target)) {
                // Starting an activity needs a context; without one, nothing happens.
                val from = context ?: return null
                val intent = Intent(from, target).putExtras(extras).addFlags(flags)
                // Android requires NEW_TASK when starting an activity from a context that is not
                // an activity. This is the case when navigation() falls back to the application.
                if (from !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                from.startActivity(intent)
                return null
            }
            if (Fragment::class.java.isAssignableFrom(target)) {
                // The fragment class must have a no-argument constructor; otherwise the reflection
                // call throws to the caller.
                val fragment = target.getDeclaredConstructor().newInstance() as Fragment
                // The arguments are a copy, so later changes to this Route's extras do not reach
                // the fragment.
                fragment.arguments = Bundle(extras)
                return fragment
            }
            // Pages that are neither activities nor fragments are not opened.
            return null
        }
    }

    /**
     * Entry points for Java callers; getInstance and instance return the same Navigator object.
     */
    companion object {
        /** Route path → page class, as the pages' @Route annotations name them. */
        @JvmField
        val ROUTES: Map<String, String> = mapOf(
            "/home/open" to "com.pelrito.meet.biz.home.main.HomeActivity",
            "/user/guardians" to "com.pelrito.meet.biz.detail.guardian.mvp.GuardiansActivity",
            "/user/image/detail" to "com.pelrito.meet.biz.detail.image.ImageDetailActivity",
            "/user/detail" to "com.pelrito.meet.biz.detail.mvp.DetailActivity",
            "/user/level" to "com.pelrito.meet.biz.level.LevelAcitivty",
            "/fast/match" to "com.pelrito.meet.biz.liv.fastmatch.matching.FastMatchingActivity",
            "/live/evaluation" to "com.pelrito.meet.biz.liv.evaluation.mvp.EvaluationActivity",
            "/live/videochatview" to "com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity",
            "/live/callview" to "com.pelrito.meet.biz.liv.calling.CallingActivity",
            "/live/oncallview" to "com.pelrito.meet.biz.liv.oncall.mvp.OnCallActivity",
            "/anchor/profile" to "com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditActivity",
            "/user/setting" to "com.pelrito.meet.biz.liv.usercenter.setting.mvp.SettingActivity",
            "/user/about" to "com.pelrito.meet.biz.liv.usercenter.about.mvp.AboutActivity",
            "/user/vip" to "com.pelrito.meet.biz.vip.VipActivity",
            "/recharge/center" to "com.pelrito.meet.biz.liv.recharge.activity.CoinsRechargeActivity",
            "/user/example" to "com.pelrito.meet.biz.customerservice.ExampleActivity",
            "/user/cs" to "com.pelrito.meet.biz.customerservice.CsActivity",
            "/user/image_pager" to "com.pelrito.meet.biz.image.SingleUrlImagePagerActivity",
            "/reader/third/open" to "com.pelrito.meet.biz.reader.others.ReaderActivityForOthers",
            "/reader/open" to "com.pelrito.meet.biz.reader.mvp.ReaderActivity",
            "/user/blockedlist" to "com.pelrito.meet.biz.block.mvp.BlockedListActivity",
            "/livestream/room" to "com.pelrito.meet.biz.live.LiveRoomActivity",
            "/livegame/room" to "com.pelrito.meet.biz.live.game.LiveMultiRoomActivity",
            "/livestream/listroom" to "com.pelrito.meet.biz.live.LiveRoomListActivity",
            "/image/viewer" to "com.pelrito.meet.biz.live.image.ImageViewerActivity",
            "/livestream/ending" to "com.pelrito.meet.biz.live.LiveRoomEndActivity",
            "/decorator/center" to "com.pelrito.meet.biz.live.decorator.dress.DecoratorActivity"
        )

        @JvmStatic
        fun getInstance(): Navigator = Navigator

        @JvmStatic
        fun instance(): Navigator = Navigator

        /**
         * Makes the same kind of Route as Navigator.build(path).
         */
        @JvmStatic
        fun build(path: String): Route = Route(path)

        /** Services by class: the app registers none, so this answers null. */
        @JvmStatic
        fun <T> navigation(service: Class<out T>): T? = null
    }
}
