/*
 * Binds the diamonds-to-coins exchange options of an ExchangeAdapter, comparing each MoneyExchange
 * cost against the balance held in ExchangeViewModel.diamonds. The same comparison decides both
 * whether a tap may select an option and whether the disabled overlay shows, so the view model's
 * balance must be current before binding.
 */
package app.live.recharge

import app.common.DisplayUtils
import app.common.ToastHelper
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.MoneyExchange
import strings.StringResources

class ExchangeAdapter2(
    viewModel: ExchangeViewModel,
    type: Int,
    scenes: String,
    mode: Int
) : ExchangeAdapter(viewModel, type, scenes, mode) {

    override fun isSelectable(position: Int): Boolean {
        // An equal balance counts as enough: with 120 diamonds a 120-diamond option is selectable,
        // while a 150-diamond one is refused and a toast explains why.
        val isEnough = viewModel.diamonds >= (exchanges!![position] as MoneyExchange).diamond
        if (!isEnough) {
            ToastHelper.show(
                StringResources.getString(
                    "live_money_exchange_diamonds_insufficient"
                )
            )
        }
        return isEnough
    }

    override fun onBindViewHolder(holder: ExchangeAdapter.ViewHolder, position: Int) {
        val selected: Boolean = selectedPosition == position
        val item: MoneyExchange = exchanges!![position] as MoneyExchange
        val binding = holder.binding

        // Selection switches the border, checkmark, text colours and background; a selected row
        // gets a white background at 0.34 alpha, an unselected one an opaque grey fill.
        if (selected) {
            binding.ivBorder.setImageResource(R.color.color_A31CF5)
        } else {
            binding.ivBorder.setImageResource(R.color.white)
        }
        if (!selected) {
            DisplayUtils.setVisible(binding.ivSelected, false)
        } else {
            DisplayUtils.setVisible(binding.ivSelected, true)
            binding.ivSelected.setImageResource(R.drawable.ic_live_money_exchange_item_coins_selected)
        }
        binding.ivDiamond.setImageResource(R.drawable.ic_live_diamonds)
        binding.ivCoin.setImageResource(R.mipmap._ic_coins)
        binding.tvDiamond.setTextColor(
            binding.tvDiamond.getResources()
                .getColor(if (selected) R.color.white else R.color.color_333333, null)
        )
        // The cost shows with a leading minus, e.g. -120, beside the plain coin amount.
        binding.tvDiamond.setText("-" + item.diamond)
        binding.tvCoin.setTextColor(
            binding.tvCoin.getResources()
                .getColor(if (selected) R.color.white else R.color.color_666666, null)
        )
        binding.tvCoin.setText(item.coin.toString())
        binding.ivBackground.setImageResource(if (selected) R.color.white else R.color.color_F3F3F3)
        binding.ivBackground.setAlpha(if (selected) 0.34f else 1.0f)
        // shown when the balance cannot cover this exchange
        DisplayUtils.setVisible(binding.ivDisabled, !(viewModel.diamonds >= (exchanges!![position] as MoneyExchange).diamond))
    }
}
