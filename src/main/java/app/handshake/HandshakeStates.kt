/*
 * Maps handshake state codes 1 to 5 to names, combines a string hash with two integers, and serves
 * as an OkHttp logger that discards every message.
 */
package app.handshake

import okhttp3.logging.HttpLoggingInterceptor

/**
 * 握手状态名称、哈希计算及不输出内容的日志回调。
 */
object HandshakeStates : HttpLoggingInterceptor.Logger {

    /**
     * 计算 (name 的哈希值 + logType) * initialState。
     */
    fun combineHash(name: String, logType: Int, initialState: Int): Int {
        // Int arithmetic wraps on overflow, and an initialState of 0 always gives 0.
        return (name.hashCode() + logType) * initialState
    }

    /**
     * 返回握手状态的名称。
     */
    fun describeState(state: Int): String {
        when (state) {
            1 -> return "UNCHALLENGED"
            2 -> return "CHALLENGED"
            3 -> return "HANDSHAKE"
            4 -> return "FAILURE"
            // Any other code returns the four-letter text null, not a null reference.
            5 -> return "SUCCESS"
            else -> return "null"
        }
    }

    override fun log(it: String) {
        // 忽略日志
    }
}
