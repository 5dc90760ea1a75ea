/*
 * Carries a wall tab's four strings through a Parcel in a fixed order. writeToParcel writes them,
 * and CREATOR reads them back in that same order.
 */
package com.pelrito.meet.biz.wall.singlewall

import android.os.Parcel
import android.os.Parcelable

/**
 * A wall tab: the category and tag as the server knows them and as the app shows and caches them.
 * It is handed to each wall page in its arguments.
 */
data class Tag(
    var serverCategory: String,

    var clientCategory: String,

    var serverTag: String,

    var clientTag: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match the reads in createFromParcel, or the fields come back shifted.
        dest.writeString(serverCategory)
        dest.writeString(clientCategory)
        dest.writeString(serverTag)
        dest.writeString(clientTag)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Tag> {
        /**
         * A null read comes back as an empty string, so a rebuilt tab always has four non-null
         * fields.
         */
        override fun createFromParcel(source: Parcel): Tag =
            Tag(source.readString() ?: "", source.readString() ?: "", source.readString() ?: "", source.readString() ?: "")

        override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
    }
}
