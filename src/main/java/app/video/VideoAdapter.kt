/*
 * Each row is a full-size VideoPlayerView that starts playing its media's url when bound; players
 * maps positions to the views now showing them.
 */
package app.video

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrito.meet.biz.entity.Media
import media.player.VideoPlayerView

/**
 * The host's videos, one full-page player a row. Each row's player is kept in [players] once the
 * row is first shown, so the page can pause, resume and release them.
 */
class VideoAdapter(private val medias: List<Media>) : RecyclerView.Adapter<VideoAdapter.PlayerHolder>() {

    /** The player of each row, null until the row has been shown. */
    val players: Array<VideoPlayerView?> = arrayOfNulls(medias.size)

    class PlayerHolder(val player: VideoPlayerView) : RecyclerView.ViewHolder(player)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerHolder {
        // Both dimensions match the parent, so one row fills the list.
        val player = VideoPlayerView(parent.context)
        player.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return PlayerHolder(player)
    }

    override fun onBindViewHolder(holder: PlayerHolder, position: Int) {
        // A recycled view may still be listed at an old position; clearing it first keeps each
        // view in players once: bound at 0 then at 3, slot 0 becomes null and slot 3 holds it.
        players.indices.filter { players[it] === holder.player }.forEach { players[it] = null }
        players[position] = holder.player
        holder.player.play(medias[position].mediaUrl)
    }

    override fun getItemCount(): Int = medias.size
}
