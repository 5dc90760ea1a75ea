/*
 * Serializable guardian entry holding a user id, a nickname and an integer sort value.
 */
package com.pelrito.meet.biz.detail

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class GuardianItem:Serializable {
    var userId:String="";
    var nickname:String="";
    var sort:Int=0
}
