/*
 * Base adapter for the money-exchange list. It shows one row per entry in exchanges and keeps a
 * single selected index, while subclasses decide which positions may be selected. A click on any
 * row goes to a TaggedClickListener that moves the selection. The dialog reads the choice back
 * through selectedExchange or selectedPosition.
 */
package app.live.recharge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemLiveMoneyExchangeBinding
import com.pelrito.meet.biz.live.MoneyExchange

abstract class ExchangeAdapter(val vm: ExchangeViewModel, val type: Int, val scenes: String, var mode: Int)
    : RecyclerView.Adapter<ExchangeAdapter.ViewHolder>() {
    val items = ArrayList<Any>()
    val exchanges = ArrayList<MoneyExchange>()

    /** The exchange dialog's view model: the balance and the exchange list. */
    val viewModel: ExchangeViewModel get() = vm

    /**
     * 当前选中的商品下标，初始不选中，值为 RecyclerView.NO_POSITION，为-1
     */
    var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLiveMoneyExchangeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener gets the holder and reads its position only at click time, so it stays
        // correct after rows move.
        return ViewHolder(binding).also { vh ->
            vh.binding.root.setOnClickListener(TaggedClickListener(0, vh, this))
        }
    }

    override fun getItemCount(): Int {
        // The row count follows exchanges alone.
        return exchanges.size
    }

    /**
     * 选中的 item 的位置（下标）是否有效
     *
     * @param position RecyclerView 中 item 的位置（下标）
     */
    abstract fun isSelectable(position: Int): Boolean

    /**
     * 当前选中的兑换项
     */
    fun selectedExchange(): MoneyExchange? {
        val size = exchanges.size
        // Returns null for NO_POSITION and for an index left over after the list shrank. For
        // example, selectedPosition 3 with 2 exchanges gives null.
        return if (selectedPosition in 0 until size) {
            return exchanges[selectedPosition]
        } else null
    }

    class ViewHolder(var binding: ItemLiveMoneyExchangeBinding) : RecyclerView.ViewHolder(binding.root)
}
