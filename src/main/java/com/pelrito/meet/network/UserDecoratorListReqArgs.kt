/*
 * decoratorType starts null, while userIdList starts as a fresh, empty, non-null mutable list.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class UserDecoratorListReqArgs (
    var decoratorType: Int? = null,
    var userIdList: ArrayList<String> = arrayListOf()
)
