/*
 * Implementations decide how each client is configured and whether callers share one instance.
 */
package app.retrofit

import okhttp3.OkHttpClient

/** Supplies the app's three OkHttp clients: the main one, one with long timeouts, and a plain one. */
interface ApiConstants {
    fun mainHttp(): OkHttpClient

    fun longHttp(): OkHttpClient

    fun plainHttp(): OkHttpClient
}
