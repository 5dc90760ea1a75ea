/*
 * Shows game entries in a RecyclerView, one data-bound row per entry, each with its icon loaded
 * with rounded corners. Every row's click is routed through a PhotoUploadClickListener built with
 * code 1, this adapter and that row's item, and the adapter exposes an OnGameClickListener slot
 * for its owner to set.
 */
package gamepanel

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.avatar.OssImageUrl
import app.common.DisplayUtils
import app.databinding.GameInfoBinding
import app.imageload.ImageLoader

import clicklisteners.PhotoUploadClickListener

import com.brirotec.android.model.JoyGameInfoModel

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import com.bumptech.glide.request.RequestOptions

class GameListAdapter(data: ArrayList<JoyGameInfoModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: OnGameClickListener? = null
    /**
     * Replacing this list does not notify the RecyclerView; getItemCount and onBindViewHolder read
     * it directly.
     */
    var games: List<JoyGameInfoModel> = data
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding: GameInfoBinding = GameInfoBinding.inflate(inflater, viewGroup, false)
        // The holder keeps the binding, so onBindViewHolder can set data and reach views without
        // lookups.
        return GameViewHolder(binding.getRoot(), binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates GameViewHolder.
        val holder = viewHolder as GameViewHolder
        val info = games[position]
        holder.binding.setGameInfo(info)
        holder.binding.root.setOnClickListener(PhotoUploadClickListener(1, this, info))
        val iconUrl = info.getIconUrl()
        // A null or empty icon URL loads an empty string instead of being wrapped in OssImageUrl;
        // the corner radius is 10dp converted to pixels.
        ImageLoader.with(holder.binding.iconView)
            .load(if (TextUtils.isEmpty(iconUrl)) "" else OssImageUrl(iconUrl!!))
            .apply(RequestOptions().transform(RoundedCorners(DisplayUtils.dp(10).toInt()))).into(holder.binding.iconView)
    }

    override fun getItemCount(): Int {
        return games.size
    }

    class GameViewHolder(itemView: View, val binding: GameInfoBinding) : RecyclerView.ViewHolder(itemView)
    /**
     * Set by the owner, as GamePanelDialog does, to learn which game was picked.
     */
    interface OnGameClickListener {
        fun onGameClick(info: JoyGameInfoModel)
    }

}
