/*
 * Holds one call-history entry as a data class, with toString, equals and hashCode written out by
 * hand over the six constructor properties. The two properties declared in the body are left out
 * of all three, and also out of copy and the component functions.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

@Keep
data class CallRecordInfo(
    var userId: String = "",
    var userName: String?,
    var gender: Int?,
    var callType: String?,
    var callDuration: Long?,
    var callTime: Long?
    ){

        override fun toString(): String {
            return "CallRecordInfo(userId=${userId}" +
                    ", userName=${userName}" +
                    ", gender=$gender" +
                    ", callType=${callType}" +
                    ", callDuration=$callDuration" +
                    ", callTime=$callTime)"
        }

        /**
         * Because id and callCount live in the body, two records that differ only in these fields
         * compare equal and hash alike.
         */
        var id: Int? = null

        var callCount: Int? = 1

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CallRecordInfo) return false
            if (userId != (other as CallRecordInfo).userId) return false
            if (userName != (other as CallRecordInfo).userName) return false
            if (gender != (other as CallRecordInfo).gender) return false
            if (callType != (other as CallRecordInfo).callType) return false
            if (callDuration != (other as CallRecordInfo).callDuration) return false
            if (callTime != (other as CallRecordInfo).callTime) return false
            return true
        }

        /**
         * All fields are var, so changing one after the record is placed in a HashSet or used as a
         * map key leaves it filed under a stale hash.
         */
        override fun hashCode(): Int {
            var result = userId.hashCode()
            result = 31 * result + (userName?.hashCode() ?: 0)
            result = 31 * result + (gender?.hashCode() ?: 0)
            result = 31 * result + (callType?.hashCode() ?: 0)
            result = 31 * result + (callDuration?.hashCode() ?: 0)
            result = 31 * result + (callTime?.hashCode() ?: 0)
            return result
        }
    }
