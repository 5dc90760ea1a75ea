/*
 * Holds a decoration guide bar's text and target page, and checks whether that page can be opened.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

/**
 *
 * 装饰引导状态栏
 *
 */
@Keep
class DecoratorSource {

    /**
     * 显示的文本
     */
    var text: String? = null

    /**
     * 跳转的URL
     */
    var pageUrl: String? = null


    /***
     * 跳转的页面类型
     */
    var pageType: String? = null


    var source:String? =null

    fun canGo2SourcePage(): Boolean {

            // Needs a non-empty pageType other than "none" and a non-empty pageUrl; text and
            // source are not checked.
            return !pageType.isNullOrEmpty() && pageType != "none" && !pageUrl.isNullOrEmpty()

    }
}
