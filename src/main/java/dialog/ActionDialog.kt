/*
 * init builds the whole view tree in code: a centered vertical column with the avatar, the
 * nickname, the decoration picture and the subscribe button. Sizes are in dp, converted with the
 * activity's density. Taps are pushed into a PublishSubject that is exposed read-only as actions.
 * The dialog itself never dismisses on a tap.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lorsavio.meet.R
import com.makeramen.roundedimageview.RoundedImageView
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.DecoratorItem
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import strings.StringResources

/**
 * The live room's subscribe popup for a user not yet followed: the user's avatar and name, the
 * decoration on offer, and a subscribe button. Taps come out through actions (ACTION_*).
 */
class ActionDialog(activity: Activity, val userInfo: UserInfo, val decorator: DecoratorItem) : Dialog(activity) {

    /**
     * A PublishSubject replays nothing, so only subscribers present at the moment of a tap receive
     * it. Subscribe to actions before showing the dialog.
     */
    private val actionSubject = PublishSubject.create<Int>()

    /** The user's taps: ACTION_SUBSCRIBE or ACTION_CLOSE. */
    val actions: Observable<Int> = actionSubject

    init {
        val density = activity.resources.displayMetrics.density
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER_HORIZONTAL
        // This is 16 dp of padding; at density 2.75 it is 44 px.
        val padding = (16 * density).toInt()
        content.setPadding(padding, padding, padding, padding)

        val avatar = RoundedImageView(activity)
        avatar.isOval = true
        avatar.scaleType = ImageView.ScaleType.CENTER_CROP
        // Gender 1 gets the male default head and any other value the female one. It shows while
        // the image loads and also when the load fails.
        val head = if (userInfo.gender == 1) R.drawable.head_nor_male_140x140 else R.drawable.head_nor_famale_140x140
        Glide.with(activity).load(userInfo.avatarThumbUrl).placeholder(head).error(head).into(avatar)
        // The avatar is a 64 dp square. toInt truncates, so at density 1.33 the 85.12 px becomes
        // 85 px.
        content.addView(avatar, LinearLayout.LayoutParams((64 * density).toInt(), (64 * density).toInt()))

        val name = TextView(activity)
        name.text = userInfo.nickname
        name.gravity = Gravity.CENTER
        content.addView(name)

        val decoration = ImageView(activity)
        // There is no placeholder, so this area stays empty until the decoration's thumbnail
        // loads.
        Glide.with(activity).load(decorator.thumbnailUrl).into(decoration)
        content.addView(decoration, LinearLayout.LayoutParams((80 * density).toInt(), (80 * density).toInt()))

        val subscribe = Button(activity)
        subscribe.text = StringResources.getString("subscribe")
        // Tapping subscribe only emits; closing the dialog is left to the subscriber.
        subscribe.setOnClickListener { actionSubject.onNext(ACTION_SUBSCRIBE) }
        content.addView(subscribe)

        setContentView(content)
        // This fires when the dialog is cancelled, for example by back. It does not fire on
        // dismiss(), so closing the dialog from code emits nothing.
        setOnCancelListener { actionSubject.onNext(ACTION_CLOSE) }
    }

    companion object {
        const val ACTION_CLOSE = 0
        const val ACTION_SUBSCRIBE = 1
    }
}
