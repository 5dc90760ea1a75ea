/*
 * Shows a full-screen card for a user described by JSON in the "user_info" intent extra. onCreate
 * creates an OnCallChatFragment, stores this activity in it, and then puts the binding, a
 * ScaledImageLayout, a 30-second scheduled task and later the resumed flag on that object, which
 * the lifecycle methods read. The card shows nickname, age, country, avatar and gender styling,
 * plus a per-unit charge line unless the account's user type is 2, and it plays the sound from
 * getCallingSoundPath. The arrow gets a RouteClickListener holding the holder and the raw JSON
 * reference.
 */
package com.pelrito.meet.biz.talromex

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import app.account.AccountManager
import app.avatar.OssImageUrl
import app.databinding.ProfileCardBaseBinding
import app.imageload.DrawableHelper
import app.imageload.ImageLoader
import app.json.GsonHolder
import app.melritia.RouteClickListener
import app.imageload.ImageOptions
import app.common.SoundPlayer
import app.listener.HtmlHelper

import com.google.gson.JsonSyntaxException
import com.lorsavio.meet.R
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.widget.ScaledImageLayout

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.jvm.internal.Ref

import page.BlockedPage
import app.talromex.state.OnCallChatFragment

import java.util.concurrent.TimeUnit

class CopyOnCallActivity : BaseActivity(), BlockedPage {

    lateinit var holder: OnCallChatFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // holder must be set here before onPause, onResume and onDestroy run, because they read it
        // unchecked and an unset lateinit throws.
        holder = OnCallChatFragment()
        holder.activity = this
        holder.also {
            // Transparent status bar with the content laid out behind it
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.argb(0, 0, 0, 0)
            // The binding root becomes the content view, and the ScaledImageLayout then fills
            // flContainer at match-parent size.
            holder.binding = ProfileCardBaseBinding.inflate(it.activity.layoutInflater).apply {
                it.activity.setContentView(this.root)
                root.setBackgroundColor(it.activity.resources.getColor(R.color.color_QZE3Ok))
            }
            it.activity.allowDefaultBack = true
            holder.imageLayout = ScaledImageLayout(it.activity).apply {
                holder.binding.flContainer.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            // Inside this listener, it is the clicked View, which shadows the holder; finish runs
            // only when the view's context is an Activity.
            holder.binding.ivClose.setOnClickListener {
                (it.context as? Activity)?.finish()
            }
            // The task only logs, on the main thread after 30 seconds; onDestroy disposes it so
            // that it does not fire after the screen closes.
            holder.disposable = AndroidSchedulers.mainThread().scheduleDirect({
                Log.e("CoinService", "sendMessage for TimeUpdateEvent 332323")
            }, 30, TimeUnit.SECONDS)
            // The reference wraps the extra so the same object can go to RouteClickListener at the
            // end; its element is null when the extra is missing.
            val info = Ref.ObjectRef<String?>()
            info.element = it.activity.intent.getStringExtra("user_info")
            val accountInfo = AccountManager.getAccountInfo()
            val accountStyle = accountInfo?.userInfo?.userType
            // When the user type is 2, tvLevel is left empty. Otherwise "{unitPrice}" in
            // unit_charge_tips is replaced by "60", so "{unitPrice}/min" becomes "60/min".
            val isPayStyle = accountInfo != null && accountStyle != null && accountStyle == 2
            val hi = if (isPayStyle) "" else it.activity.resources.getString(R.string.unit_charge_tips).replace("{unitPrice}", "60")
            if (isPayStyle) {
                holder.binding.tvLevel.text = ""
            } else {
                // Html.fromHtml(String) is deprecated from API 24 (N), so newer devices go through
                // HtmlHelper instead.
                holder.binding.tvLevel.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HtmlHelper.fromHtml(hi)
                } else Html.fromHtml(hi)
            }
            SoundPlayer.getInstance().play(it.activity, SoundPlayer.getCallingSoundPath(), true)
            // The age is cleared, so the default age "22" is shown
            val userInfo: UserInfo? = try {
                GsonHolder.noEscapeGson.fromJson(info.element, UserInfo::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }.also {
                it?.age = null
            }
            if (userInfo != null) {
                holder.binding.tvCoins.text = userInfo.nickname
                userInfo.age?.let {
                    holder.binding.tvName.text = userInfo.age.toString()
                } ?: kotlin.run {
                    holder.binding.tvName.text = "22"
                }
                // A null or empty country falls back to "USA".
                holder.binding.tvCountry.text = if (TextUtils.isEmpty(userInfo.country)) "USA" else userInfo.country
                (if (userInfo.gender != null && userInfo.gender == 1) DrawableHelper.loadDrawable("_head_nor_male_360x360.png")
                else DrawableHelper.loadDrawable("_head_nor_famale_360x360.png")).let { default ->
                    (if (!TextUtils.isEmpty(userInfo.avatarThumbUrl)) OssImageUrl(userInfo.avatarThumbUrl!!) else "").run {
                        // The load source is an OssImageUrl when the thumb URL is non-empty,
                        // otherwise an empty string. The placeholder is the male head for gender 1
                        // and the female head for any other value, including null.
                        ImageLoader.withFragmentActivity(it.activity).load(this).placeholder(default).apply(ImageOptions.defaultOptions()).into(holder.binding.ivAvatar)
                    }
                }
                // The scaled layout gets the raw thumb URL, not wrapped in OssImageUrl; a null or
                // empty URL becomes "".
                holder.imageLayout.setImageUrl(if (!TextUtils.isEmpty(userInfo.avatarThumbUrl)) userInfo.avatarThumbUrl else "")
                // Only gender 1 gets the male badge and background; every other value, including
                // null, gets the female ones.
                if (userInfo.gender != null && userInfo.gender == 1) {
                    holder.binding.ivBadge.setImageDrawable(DrawableHelper.loadDrawable("_male_white.png"))
                    holder.binding.llInfo.setBackgroundResource(R.drawable._male_tag_bg)
                } else {
                    holder.binding.ivBadge.setImageDrawable(DrawableHelper.loadDrawable("_female_white.png"))
                    holder.binding.llInfo.setBackgroundResource(R.drawable._female_tag_bg)
                }
            }

            // The listener gets the raw extra string through info, not the parsed and age-cleared
            // UserInfo.
            holder.binding.ivArrow.setOnClickListener(RouteClickListener(1, holder, info))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels the 30-second task if it has not run yet.
        holder.disposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        // This resumed flag lives on the holder, so it is per screen, unlike StoreActivity's
        // shared companion flag.
        holder.resumed = false
    }

    override fun onResume() {
        super.onResume()
        holder.resumed = true
    }

}
