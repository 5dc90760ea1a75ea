/*
 * Holds a named tag with two optional sub-tag lists and carries it between Android components
 * through Parcelable. The parcel constructor reads the fields in the same order that writeToParcel
 * writes them, so both must be changed together or later fields will read the wrong data.
 */
package com.pelrito.meet.biz.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class WallTag : Parcelable {

    var name: String? = null
    var tag: String? = null
    var subTagList: MutableList<WallSubTag>? = null
    var moreList: MutableList<GroupWallSubTag>? = null


    constructor()

    constructor(parcel: Parcel) {
        name = parcel.readString()
        tag = parcel.readString()
        // When a null list was written, createTypedArrayList reads it back as null, so both lists
        // stay nullable after a round trip.
        subTagList = parcel.createTypedArrayList(WallSubTag.CREATOR)
        moreList = parcel.createTypedArrayList(GroupWallSubTag.CREATOR)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(tag)
        parcel.writeTypedList(subTagList)
        parcel.writeTypedList(moreList)
    }

    companion object CREATOR : Parcelable.Creator<WallTag> {
        override fun createFromParcel(parcel: Parcel): WallTag? = WallTag(parcel)

        override fun newArray(size: Int): Array<WallTag?> = arrayOfNulls(size)
    }
}
