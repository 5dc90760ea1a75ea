/*
 * Shows a dialog card built from the Migratebean that MigrateResponseHandler stores in
 * currentMigrate. MigrateDialog inflates CardBinding in onCreate and fills the text from string
 * templates through buildMigrateContent. It renders that text as HTML and attaches
 * ButtonClickListener, PayClickListener and DialogClickListener, each with type 0.
 * MigrateCallback.onMigrateFinished signals that the flow is over. It fires from dismiss, or from
 * show when the dialog has no window, so the caller hears of the end either way.
 */
package app.listener

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.account.AccountManager
import app.databinding.CardBinding
import app.imageload.DrawableHelper
import app.imageload.ImageLoader
import strings.StringResources
import notch.ScreenUtils2
import com.lorsavio.meet.R
import com.pelrito.meet.app.db.migrate.Migratebean

object MigrateUi {

    interface MigrateCallback {
        fun onMigrateFinished()
    }

    @JvmField
    var currentMigrate: Migratebean? = null

    class MigrateDialog(
        mContext: Context,
        userMigrate: Migratebean,
        val callback: MigrateCallback?
    ) : Dialog(mContext, R.style.RBDS) {

        val ownerContext: Context = mContext
        val migrate: Migratebean = userMigrate
        /**
         * Set in onCreate and cleared in dismiss so that the closed dialog drops its view
         * references.
         */
        var binding: CardBinding? = null

        init {
            // Taps outside the card do not close it. Back still cancels, and that close goes
            // through dismiss.
            setCanceledOnTouchOutside(false)
        }

        // Fills the migration text templates with coin counts, app names and the invite code
        fun buildMigrateContent(migrate: Migratebean): String {
            // The result is migrate.content, then the filled main template, then the filled invite
            // template when an invite code exists. The whole text is HTML and is parsed in
            // onCreate.
            val content = StringBuilder()
            content.append(migrate.content)

            val template = StringResources.getString("migrate_content")
            // Falls back to 0 when no account or user info is loaded. For example, the template
            // "{myCoins} coins" becomes "0 coins".
            val myCoins = AccountManager.accountInfo?.userInfo?.availableCoins ?: 0
            var fill = template.replace("{myCoins}", myCoins.toString())
            fill = fill.replace("{curAppName}", context.getString(io.agora.rtc.R.string.app_name))
            fill = fill.replace("{appName}", migrate.inPkgName ?: "")
            // This placeholder and {newCoins} both receive the reward amount, so either form in
            // the template is filled.
            fill = fill.replace("{\u65b0\u5e63}", migrate.rewardCoins.toString())
            fill = fill.replace("{newCoins}", migrate.rewardCoins.toString())
            content.append(fill)

            if (!migrate.inviteCode.isNullOrEmpty()) {
                val templateInvite = StringResources.getString("migrate_content_invite")
                var fillInvite = templateInvite.replace("{inviCode}", migrate.inviteCode.toString())
                // The plain {inviCode} replacement runs first, so this step only matches templates
                // whose braces wrap the font tag. It keeps the color and drops the braces.
                fillInvite = fillInvite.replace(
                    "{<font color=\"#ffb739\">inviCode</font>}",
                    "<font color=\"#ffb739\">${migrate.inviteCode}</font>"
                )
                fillInvite = fillInvite.replace("{curAppName}", context.getString(io.agora.rtc.R.string.app_name))
                fillInvite = fillInvite.replace("{appName}", migrate.inPkgName ?: "")
                // Same idea as the invite code: a colored appName wrapped in braces is replaced by
                // the colored package name without braces.
                fillInvite = fillInvite.replace(
                    "{<font color=\"#5C86FF\">appName</font>}",
                    "<font color=\"#5C86FF\">${migrate.inPkgName}</font>"
                )
                content.append(fillInvite)
            }
            return content.toString()
        }

        override fun onCreate(bundle: Bundle?) {
            super.onCreate(bundle)
            binding = CardBinding.inflate(layoutInflater)
            setContentView(binding!!.root)

            binding!!.imgSrc.setImageResource(R.drawable._ic_launcher)
            ImageLoader.with(ownerContext)
                .load(migrate.inIcon)
                .into(binding!!.imgAppSrc)

            binding!!.appName.text = context.getString(io.agora.rtc.R.string.app_name)
            binding!!.pkgName.text = migrate.inPkgName
            val html = buildMigrateContent(migrate)
            // Html.fromHtml with a flags argument exists only from API 24, so older devices use
            // the single-argument form.
            val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(html)
            }
            binding!!.content.text = spanned
            binding!!.dialogMidTip.text = StringResources.getString("download_and_get_free_coins")
            binding!!.next.text = StringResources.getString("next_time")
            binding!!.dialogPayTip.text = StringResources.getString("click_to_translate")

            DrawableHelper.setImage(binding!!.dialogMidIcon, "_ic_arrow_right_white.png")
            DrawableHelper.setImage(binding!!.dialogPayIcon, "_ic_google_translation.png")

            // The ripple starts only here, once the binding views exist, on the pay tap area.
            val animation: Animation = AnimationUtils.loadAnimation(context, R.anim._anim_ripple)
            binding!!.dialogPayTap.startAnimation(animation)

            binding!!.dialogMidTip.setOnClickListener(ButtonClickListener(this, 0))
            binding!!.dialogPayBg.setOnClickListener(PayClickListener(this, 0))
            binding!!.next.setOnClickListener(DialogClickListener(this, 0))
        }

        override fun dismiss() {
            // Clears the binding and notifies the callback before the window is removed, so any
            // close that goes through dismiss ends the migration flow.
            binding = null
            callback?.onMigrateFinished()
            super.dismiss()
        }

        override fun show() {
            // Without a window the dialog cannot be displayed, so the callback fires instead to
            // keep the caller's flow from stalling.
            val window = window
            if (window != null) {
                super.show()
                // The attributes are changed after super.show() so that they apply to the attached
                // window. The width is 90% of the screen, so 1080 px gives 972 px; the height
                // wraps the content and the card is centered.
                val attrs = window.attributes
                attrs.width = (ScreenUtils2.getScreenWidth() * 0.9f).toInt()
                attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
                attrs.gravity = Gravity.CENTER
                window.attributes = attrs
            } else {
                callback?.onMigrateFinished()
            }
        }
    }
}
