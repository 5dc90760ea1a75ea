/*
 * Turns the extras of an incoming Intent into navigation. A known router path opens that page with
 * all extras. Otherwise a url opens the reader page, and with neither the home page opens. An
 * Intent without extras does nothing.
 */
package app.account.util

import android.content.Intent
import android.os.Bundle
import app.common.AppContextHolder
import app.common.LogBuffer.Logger2
import router.Router

object RouterHelper {

    fun handleIntent(intent: Intent) {
        val extras = intent.extras
        extras?.let {
            val router = it.getString("router")
            val url = it.getString("url")
            Logger2.d("RouterHelper", "handleIntent router: $router, url: $url")
            if (!router.isNullOrEmpty()) {
                for (key in it.keySet()) {
                    val value = it[key]
                    Logger2.d("RouterHelper", "handleIntent key: $key, value: $value")
                }
                // A route no page answers to falls back to the web page, else to home.
                if (Router.ROUTES.containsKey(router)) {
                    // Known routes navigate from AppContextHolder.context; the other branches call
                    // navigation() without a context.
                    Router.build(router).with(intent.extras).navigation(AppContextHolder.context)
                } else if (!url.isNullOrEmpty()) {
                    // Unlike the no-router url branch below, the extras are not passed on here, so
                    // the reader gets only openReader's defaults.
                    openReader(null, url)
                } else {
                    Router.build("/home/open").navigation()
                }
            } else if (!url.isNullOrEmpty()) {
                openReader(intent.extras, url)
            } else {
                Router.build("/home/open").navigation()
            }
        }
    }

    fun openReader(
            bundle: Bundle?, url: String
    ) {
        val bundleNew = Bundle()
        bundleNew.putString("url", url)
        bundleNew.putBoolean("third_party", true)
        bundleNew.putString("ims", "1")
        bundleNew.putString("back_route", "/home/open")
        // Caller extras are copied last and override the defaults, e.g. an extra back_route of
        // "/x" replaces "/home/open".
        bundle?.let { bundleNew.putAll(it) }
        Router.build("/reader/open").with(bundleNew).navigation()
    }
}
