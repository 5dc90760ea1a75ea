/*
 * The tag views are built in code, so no layout file is needed. Each is a padded white TextView on
 * a translucent rounded background, and binding only sets its text.
 */
package app.media

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.DisplayUtils
import app.imageload.DrawableHelper

/**
 * The impression tags of a profile, one rounded label each, laid out by a flexbox layout manager;
 * [tags] is swapped for a new list and then notifyDataSetChanged is called.
 */
class FlexTagAdapter(var tags: List<String>) : RecyclerView.Adapter<FlexTagAdapter.TagHolder>() {

    class TagHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        val text = TextView(parent.context)
        val padH = DisplayUtils.dpToPx(12).toInt()
        val padV = DisplayUtils.dpToPx(5).toInt()
        text.setPadding(padH, padV, padH, padV)
        text.setTextColor(Color.WHITE)
        text.textSize = 13f
        text.background = DrawableHelper.createRoundedDrawable(parent.context, Color.parseColor("#33FFFFFF"), 14)
        /**
         * MarginLayoutParams carry the 4dp margin on every side, so two neighbouring tags end up
         * 8dp apart.
         */
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = DisplayUtils.dpToPx(4).toInt()
        params.setMargins(margin, margin, margin, margin)
        text.layoutParams = params
        return TagHolder(text)
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        // position must be below tags.size; after tags is replaced, notifyDataSetChanged has to
        // come before the next bind, or an old position can fall outside the new list.
        holder.text.text = tags[position]
    }

    /**
     * The count is read from whatever list tags holds now.
     */
    override fun getItemCount(): Int = tags.size
}
