/*
 * Holds one notice's id, title, content and always-show flag.
 */
package com.pelrito.meet.biz.home.info

import androidx.annotation.Keep

/**
 * All four fields are non-null and have no defaults.
 */
@Keep
class NoticeInfo(
    var content: String,
    var isAlwaysShow: Boolean,  //是否表示一直显示
    var noticeId: String,
    var title: String
)
