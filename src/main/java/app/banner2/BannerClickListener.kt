/*
 * Routes a tap on a banner page by the banner's numeric type. Type 1 opens its jumpUrl inside the
 * app, type 3 shows the current migrate dialog, and type 4 hands the URL to the system. Any other
 * type ignores the tap.
 */
package app.banner2

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.listener.MigrateUi
import app.webdialog.JsBridge
import com.pelrito.meet.App
import com.pelrito.meet.biz.banner.bean.BannerEntity
import java.util.UUID

class BannerClickListener(val banner: BannerEntity, val holder: BannerPageAdapter.BannerViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Types that are not matched here, such as 2, fall through, and the click does nothing.
        when (banner.type) {
            1 -> {
                if (banner.bizType == 1) {
                    // Nothing opens when there is no current activity, and each tap is given its
                    // own random UUID.
                    App.ActivityStack.currentActivity?.let { activity ->
                        JsBridge.openTppPage(activity, banner.jumpUrl, UUID.randomUUID().toString(), "banner")
                    }
                } else {
                    JsBridge.openHtmlPage(App.ActivityStack.currentActivity, "", banner.jumpUrl)
                }
            }
            3 -> {
                // The dialog takes the image view's context rather than the current activity, and
                // it shows only while a migrate entry is set.
                val context = holder.imageView.context
                MigrateUi.currentMigrate?.let { migrateEntity ->
                    MigrateUi.MigrateDialog(context, migrateEntity, null).show()
                }
            }
            4 -> {
                App.ActivityStack.currentActivity?.let { activity ->
                    if (!TextUtils.isEmpty(banner.jumpUrl)) {
                        // If no app can handle the intent, or any step throws, the exception is
                        // caught and the tap simply does nothing.
                        try {
                            val uri = Uri.parse(banner.jumpUrl)
                            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            activity.startActivity(intent)
                        } catch (t: Exception) {
                        }
                    }
                }
            }
        }
    }
}
