/*
 * Generic RecyclerView adapter over a mutable ArrayList. Subclasses supply a layout id and a view
 * holder. The adapter inflates data-binding layouts and hands each item to its holder's bind. The
 * item count and binding both read the shared items list, which updateItems refills in place
 * before redrawing everything.
 */
package app.image

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingAdapter<T, BD : ViewDataBinding, VH : BaseBindingAdapter.BaseBindingViewHolder<T, BD>>
constructor(var context: Context, var items: ArrayList<T>) : RecyclerView.Adapter<VH>() {

    /**
     * The inflater is built on first use from context as it is at that moment, so reassigning
     * context afterwards does not change it.
     */
    private val inflater: Lazy<LayoutInflater> = lazy {
        LayoutInflater.from(
            this@BaseBindingAdapter.context
        )
    }

    /**
     * The parent is used only for layout params and the view is not attached, because RecyclerView
     * attaches item views itself.
     */
    fun inflateBinding(parent: ViewGroup): BD {
        val binding: BD =DataBindingUtil.inflate(inflater.value, getLayoutId(), parent, false)
        return binding
    }

    /**
     * Positions past the end give null instead of throwing.
     */
    fun getItem(position: Int): T? {
        if (position >= items.size) {
            return null
        }
        return items.get(position)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(context, position, items.size, items[position])
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * base 综合类
     *  先 inflater 得到 对应的布局
     *  再 onBindViewHolder 中 对ViewHolder 进行初始化,绑定。（各个对应ViewHolder的实现，再自己定义）
     *  bind() 进行相应的绑定
     */
    open abstract class BaseBindingViewHolder<T, BD>(var view: View, var binding: BD) : RecyclerView.ViewHolder(view) {

        abstract fun bind(context: Context, position: Int, itemCount: Int, item: T)

    }

    /**
     * Since != calls equals, a list with equal content is not copied but still triggers a redraw.
     * Null or empty input clears the list. Any other input is copied into the existing list, so
     * items keeps its identity.
     */
    open fun updateItems(newItems: ArrayList<T>?) {
        if (this.items != newItems) {
            if (newItems.isNullOrEmpty()) {
                this.items.clear()
                this@BaseBindingAdapter.notifyDataSetChanged()
                return
            }
            this.items.clear()
            this.items.addAll(newItems)
        }

        notifyDataSetChanged()
    }
}
