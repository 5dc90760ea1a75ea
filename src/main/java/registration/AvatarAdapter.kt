/*
 * Lists default avatars with Glide and draws a 2 dp ring around the selected one. Each bound view
 * stores its adapter position in its tag. The click handler reads that tag and passes the position
 * to clickListener, which RegistrationView uses to move the selection.
 */
package registration

import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorsavio.meet.R
import com.pelrito.meet.biz.registration.DefaultAvatar
import com.pelrito.meet.widget.DpUtils
import de.hdodenhof.circleimageview.CircleImageView

class AvatarAdapter(avatars: ArrayList<DefaultAvatar>?) : RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {
    /**
     * RegistrationView swaps this list when the gender changes; a null list shows zero items.
     */
    var avatars: List<DefaultAvatar>? = avatars
    /**
     * Each view holder copies this listener when it is created, so holders made before it was set
     * keep the old value.
     */
    var clickListener: AvatarClickListener? = null
    override fun getItemCount(): Int {
        return if (avatars == null) 0 else avatars!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout._item_gender_avatar, parent, false)
        return AvatarViewHolder(itemView, clickListener)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val data = avatars!![position]
        // A selected item gets a border of 2 dp converted to pixels; every other item gets 0, so
        // only the chosen avatar is ringed.
        holder.avatarView.setBorderWidth((if (data.selected) DpUtils.dipToPx(holder.avatarView.context, 2F) else 0))
        Glide.with(holder.avatarView.context)
            .load(data.url)
            .placeholder(R.color.color_RUsOjE)
            .error(R.color.color_RUsOjE)
            .into(holder.avatarView)
        // The tag is rewritten on every bind, so a recycled view reports its current position
        // rather than the one it was first bound to.
        holder.avatarView.tag = position
    }

    class AvatarViewHolder(view: View, clickListener: AvatarClickListener?) :
        RecyclerView.ViewHolder(view) {
        val avatarView: CircleImageView

        class AvatarClickHandler(val listener: AvatarClickListener?) :
            View.OnClickListener {
            override fun onClick(v: View) {
                // A view that has never been bound has no tag, and its clicks are ignored.
                val tag = v.tag ?: return
                val position = tag as Int
                listener?.executeClick(position)

            }
        }

        init {
            avatarView = itemView.findViewById(R.id.avatar)
            avatarView.setOnClickListener(AvatarClickHandler(clickListener))
        }
    }

    interface AvatarClickListener {
        fun executeClick(position: Int)
    }
}
