/*
 * Holds a recycler row's view together with its IconBaseBinding for reuse.
 */
package app.callback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconBaseBinding

class BindingViewHolder(itemView: View, var binding: IconBaseBinding) : RecyclerView.ViewHolder(itemView)
