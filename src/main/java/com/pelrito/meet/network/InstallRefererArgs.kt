/*
 * Mutable holder kept by @Keep for referrer text, install and click times, their ServerTime
 * variants and an install version, defaulting to empty or zero.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

/**
 * 归因信息
 */
@Keep
class InstallRefererArgs {

    // 记录 referrer 内容
    var referrerUrl: String = ""

    // 应用第一次安装的时间
    var appInstallTime: Long = 0

    // referrer 点击的时间
    var referrerClickTime: Long = 0

    var appInstallServerTime: Long = 0

    var referrerClickServerTime: Long = 0

    var installVersion: String = ""
}
