/*
 * Chooses one target address from the config and starts an ACTION_VIEW intent for it in a new
 * task. If no app can open a market link, it retries with the same page on the web store.
 */
package com.android.billingclient.api

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonObject

/**
 * Opens where an upgrade or a migration leads, from its JSON: the "url" when there is one, else
 * the store page of "pkgname" / "inPkgName", else this app's own store page.
 */
object g0_2 {
    @JvmStatic
    fun c(context: Context, config: JsonObject?) {
        val url = text(config, "url")
        val target = if (!url.isNullOrEmpty()) url else {
            val pkg = text(config, "pkgname") ?: text(config, "inPkgName") ?: context.packageName
            "market://details?id=$pkg"
        }
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no store app: the same page on the web
            if (target.startsWith("market://")) {
                // Only the scheme prefix is replaced, so the details?id= part carries over
                // unchanged to the web store address.
                val web = "https://play.google.com/store/apps/" + target.removePrefix("market://")
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(web)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    private fun text(config: JsonObject?, key: String): String? {
        val element = config?.get(key) ?: return null
        // A JSON object, array or null counts as absent, and so does an empty string.
        return if (element.isJsonPrimitive) element.asString.takeIf { it.isNotEmpty() } else null
    }
}
