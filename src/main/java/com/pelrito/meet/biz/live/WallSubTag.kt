/*
 * Parcelable tag that carries a name, a tag string and a list of icon strings between Android
 * components. The secondary constructor reads fields in the order writeToParcel writes them.
 * CREATOR rebuilds instances through that constructor.
 */
package com.pelrito.meet.biz.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class WallSubTag() : Parcelable {
    var name: String? = null
    var tag: String? = null
    var icon: MutableList<String>? = null

    /**
     * Reads must follow writeToParcel's order of name, tag, icon. Reordering either side would put
     * values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        tag = parcel.readString()
        icon = parcel.createStringArrayList()
    }

    /**
     * Zero flags that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality needs the same runtime class and matching name, tag and icon list, where null
     * equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as WallSubTag

        if (name != other.name) return false
        if (tag != other.tag) return false
        if (icon != other.icon) return false

        return true
    }

    /**
     * Combines the same three fields as equals, with null hashing to 0, so equal tags get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(tag)
        parcel.writeStringList(icon)
    }

    companion object CREATOR : Parcelable.Creator<WallSubTag> {
        override fun createFromParcel(parcel: Parcel): WallSubTag {
            return WallSubTag(parcel)
        }

        override fun newArray(size: Int): Array<WallSubTag?> {
            return arrayOfNulls(size)
        }
    }
}
