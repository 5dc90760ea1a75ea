/*
 * Receives each address AvatarUrlCache emits after AvatarLoader found none cached. Once its own
 * path appears, it resolves the path again and hands the result to Glide through an
 * AvatarDrawableTarget.
 */
package app.callback

import app.avatar.AvatarUrlCache
import app.common.LogBuffer.XLogger
import com.bumptech.glide.Glide
import functions.ValueConsumer
import com.pelrito.meet.App

/**
 * 头像地址解析完成后的回调：地址匹配时按解析出的绝对地址加载头像。
 */
class AvatarUrlConsumer(
    private val url: String,
    private val callback: AvatarDrawableTarget.DrawableCallback
) : ValueConsumer {
    override fun accept(o1: Any?) { 
        val loadedUrl = o1 as String?
            if (url == loadedUrl){
                val absUrl = AvatarUrlCache.resolveUrl(url)
                XLogger.w("AvatarLoader", "loaded absolute url ${absUrl}")
                // A null or empty resolution ends the load without calling the callback.
                if (absUrl != null && absUrl.length > 0) {
                    val glideApp = App.instance!!
                    Glide.with(glideApp).load(absUrl)
                        .into(AvatarDrawableTarget(callback))
                }
            }
    }
}
