/*
 * Binds the rows of an exchange list, where each row shows a coin amount and a diamond amount.
 * When the view model's diamonds are below the row's coin value, the row cannot be selected and a
 * toast is shown. Binding colours each row by whether it is the selected position. It also shows a
 * disabled overlay on rows that fail the same check.
 */
package app.live.recharge

import app.common.DisplayUtils
import app.common.ToastHelper
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.MoneyExchange

class ExchangeAdapter3(
    vm: ExchangeViewModel,
    type: Int,
    scenes: String,
    mode: Int
) : ExchangeAdapter(
        vm, type, scenes, mode
    ) {

    /**
     * Shows a toast each time it refuses. The cast throws if an entry in exchanges is not a
     * MoneyExchange.
     */
    override fun isSelectable(position: Int): Boolean {
        val result =
            viewModel.diamonds >= (exchanges[position] as MoneyExchange).coin
        if (!result) {
            ToastHelper.showShort(strings.StringResources.getString("live_money_exchange_coins_insufficient"))
        }
        return result
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val exchangeItem = exchanges[position] as MoneyExchange
        val selected = selectedPosition == position
        // A colour resource is set as the border image, orange for the selected row and white
        // otherwise.
        val bgCor = if (selected) R.color.color_F5621C else R.color.white
        holder.binding.ivBorder.setImageResource(bgCor)
        val select = holder.binding.ivSelected
        // Unselected rows hide the icon and selected rows set it visible again, so a
        // recycled holder shows it when selected.
        if (selected) {
            select.setImageResource(R.drawable.ic_live_money_exchange_item_diamons_selected)
            DisplayUtils.setVisible(select, true)
        } else {
            DisplayUtils.setVisible(select, false)
        }

        holder.binding.ivCoin.setImageResource(R.mipmap._ic_coins)
        holder.binding.ivDiamond.setImageResource(R.drawable.ic_live_diamonds)
        holder.binding.tvCoin.apply {
            setTextColor(resources.getColor(if (selected) R.color.white else R.color.color_333333, null))
            // The coin amount carries a leading minus to show it as the cost.
            text = "-" + exchangeItem.coin
        }
        holder.binding.tvDiamond.apply {
            setTextColor(resources.getColor(if (selected) R.color.white else R.color.color_666666, null))
            text = exchangeItem.diamond.toString()
        }

        holder.binding.ivBackground.apply {
            setImageResource(R.color.color_F3F3F3)
            // Both branches set alpha, so a recycled holder never keeps a previous row's fade.
            alpha = if (selected) 0.25F else 1F
        }
        DisplayUtils.setVisible(holder.binding.ivAll, exchangeItem.all)
        // The overlay is visible exactly when isSelectable would return false, but no toast is
        // shown here.
        DisplayUtils.setVisible(
            holder.binding.ivDisabled,
            !(viewModel.diamonds >= (exchanges[position] as MoneyExchange).coin)
        )
    }
}
