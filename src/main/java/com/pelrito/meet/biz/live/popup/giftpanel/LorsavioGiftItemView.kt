/*
 * At construction, inflates the GiftItemBaseBinding2 layout into this ConstraintLayout as its
 * children and exposes the resulting binding for callers to populate.
 */
package com.pelrito.meet.biz.live.popup.giftpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.GiftItemBaseBinding2

class LorsavioGiftItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    val binding: GiftItemBaseBinding2

    init {
        val inflater = LayoutInflater.from(context)
        binding =
            GiftItemBaseBinding2.inflate(inflater, this, true)
    }
}
