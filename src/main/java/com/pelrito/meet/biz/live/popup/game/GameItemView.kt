/*
 * Inflates the GameInfoBinding layout into this LinearLayout as its children when constructed and
 * centers them; binding exposes the inflated views to callers.
 */
package com.pelrito.meet.biz.live.popup.game

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.GameInfoBinding

class GameItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val binding: GameInfoBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = GameInfoBinding.inflate(inflater, this, true)
        gravity = Gravity.CENTER
    }
}
