/*
 * Carries what a gift request needs: avatar URL or placeholder drawable, text, gift resource id,
 * GiftSend entry, background drawable and uuid.
 */
package com.pelrito.meet.biz.gift

import android.graphics.drawable.Drawable

import androidx.annotation.Keep

@Keep
data class GiftAskModel(
    var avatarUrl: String? = null,
    var placeHolder: Drawable?,
    var content: String,
    var giftResId: Int,
    var gift: GiftSend,
    var containerBgResId: Drawable,
    var uuid: String
)
