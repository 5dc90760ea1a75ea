package app.account.util

import android.content.Intent
import android.os.Bundle
import app.common.AppContextHolder
import app.common.LogBuffer.Logger2
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import x1.a_2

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
                try {
                    a_2.b()
                    a_2.a(router).with(intent.extras).navigation(AppContextHolder.context, object :
                            NavigationCallback {

                        override fun onFound(postcard: Postcard) {
                        }

                        override fun onLost(postcard: Postcard) {
                            if (!url.isNullOrEmpty()) {
                                openReader(null, url)
                            } else {
                                a_2.b()
                                a_2.a("/home/open").navigation()
                            }
                        }

                        override fun onArrival(postcard: Postcard) {
                        }

                        override fun onInterrupt(postcard: Postcard) {
                        }
                    })
                } catch (e: Exception) {
                    if (!url.isNullOrEmpty()) {
                        openReader(null, url)
                    } else {
                        a_2.b()
                        a_2.a("/home/open").navigation()
                    }
                }
            } else if (!url.isNullOrEmpty()) {
                openReader(intent.extras, url)
            } else {
                a_2.b()
                a_2.a("/home/open").navigation()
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
        bundle?.let { bundleNew.putAll(it) }
        a_2.b()
        a_2.a("/reader/open").with(bundleNew).navigation()
    }
}
