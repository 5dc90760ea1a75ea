/*
 * Parcelable tag group holding a name, a tag and nested WallSubTag entries, written and read back
 * field by field in one fixed order.
 */
package com.pelrito.meet.biz.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class GroupWallSubTag() : Parcelable {
    var name: String? = null
    var tag: String? = null
    var subTagList: MutableList<WallSubTag>? = null

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side would swap name and
     * tag.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        tag = parcel.readString()
        subTagList = parcel.createTypedArrayList(WallSubTag.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(tag)
        parcel.writeTypedList(subTagList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable framework can find it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<GroupWallSubTag> {
        override fun createFromParcel(parcel: Parcel): GroupWallSubTag {
            return GroupWallSubTag(parcel)
        }

        override fun newArray(size: Int): Array<GroupWallSubTag?> {
            return arrayOfNulls(size)
        }
    }

}
