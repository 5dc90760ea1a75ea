/*
 * A RecyclerView adapter over gift code strings that resolves each bound row's code through
 * GiftModel.findGift, then fills the name and loads the thumbnail with Glide. gifts is a public
 * var, so after replacing it the caller must notify the adapter for the rows to refresh.
 */
package com.pelrito.meet.biz.detail.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gift2.GiftModel
import com.bumptech.glide.Glide
import com.lorsavio.meet.R

/**
 * The gifts a user received in calls on the profile: one row per gift code, with the gift's icon
 * and name from the loaded gift list.
 */
class DetailGiftsAdapter(var gifts: List<String>) : RecyclerView.Adapter<DetailGiftsAdapter.GiftViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout._item_detail_gifts, parent, false)
        return GiftViewHolder(view)
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        val gift = GiftModel.findGift(gifts[position])
        // An unknown code gives an empty name instead of leaving the previous row's text.
        holder.name.text = gift?.name ?: ""
        val icon = gift?.iconThumbPath
        // Clearing the drawable keeps a recycled row from showing another gift's icon when this
        // gift has none.
        if (TextUtils.isEmpty(icon)) {
            holder.icon.setImageDrawable(null)
        } else {
            Glide.with(holder.icon).load(icon).into(holder.icon)
        }
    }

    override fun getItemCount(): Int = gifts.size

    class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.gift_ic)
        val name: TextView = itemView.findViewById(R.id.gift_count)
    }
}
