/*
 * Starts an avatar load. Absolute http(s) addresses go straight to Glide. Relative paths are
 * resolved through AvatarUrlCache. When no address is cached yet, the loader waits on
 * AvatarUrlCache.fetchedUrls and lets AvatarUrlConsumer finish the load.
 */
package app.callback

import app.avatar.AvatarUrlCache
import app.common.LogBuffer.XLogger
import com.bumptech.glide.Glide
import app.util.LanguageUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import com.pelrito.meet.App

object AvatarLoader {
    @JvmStatic
    fun load(url: String?, callback: AvatarDrawableTarget.DrawableCallback) {
        XLogger.w("AvatarLoader","load url ${url}")
        // A null url is ignored, and the callback is never called.
        if (url != null) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                val absUrl = AvatarUrlCache.resolveUrl(url)
                
                // An empty resolution means the address is not known yet. The subscription passes
                // on emissions up to and including the first one equal to url, then completes.
                if (!LanguageUtil.isNotEmpty(absUrl)) {
                    AvatarUrlCache.fetchedUrls.observeOn(AndroidSchedulers.mainThread())
                        .takeUntil { loaded: String -> loaded == url }
                        .subscribe(AvatarUrlConsumer(url, callback))
                } else {
                    val glideApp = App.instance!!
                    Glide.with(glideApp).load(absUrl)
                        .into(AvatarDrawableTarget(callback))
                }
            } else {
                val glideApp = App.instance!!
                Glide.with(glideApp).load(url)
                    .into(AvatarDrawableTarget(callback))
            }
        }
    }
}
