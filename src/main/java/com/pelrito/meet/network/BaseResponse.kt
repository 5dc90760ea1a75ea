package com.pelrito.meet.network

import androidx.annotation.Keep

/**
 * 服务端返回数据的基本格式
 */
@Keep
data class BaseResponse<T>(var code: Int = 0, var data: T?, var key: String?, var msg: String?)
