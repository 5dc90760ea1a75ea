/*
 * Extends RecyclerView with an optional empty view whose visibility follows the adapter's item
 * count. The empty view shows when no adapter is set or itemCount is at most emptyCount, and is
 * gone otherwise. Setting emptyView, emptyCount or the adapter rechecks visibility at once, and
 * the EmptyViewObserver is moved from the old adapter to the new one.
 */
package com.pelrito.meet.biz.live.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.emptystate.EmptyViewObserver

/**
 * 带空View支持RecyclerView
 */
class RecyclerViewWithEmptyView : RecyclerView {

  var emptyView: View? = null
    set(value) {
      field = value
      updateEmptyViewVisibility()
    }
  var emptyCount: Int = DEFAULT_EMPTY_COUNT
    set(value) {
      field = value
      updateEmptyViewVisibility()
    }
  private val adapterDataObserver = EmptyViewObserver(this)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  override fun setAdapter(adapter: Adapter<*>?) {
    // Unregistering from the old adapter first keeps its later changes from reaching this observer
    // after the swap.
    getAdapter()?.unregisterAdapterDataObserver(adapterDataObserver)
    super.setAdapter(adapter)
    adapter?.registerAdapterDataObserver(adapterDataObserver)
    updateEmptyViewVisibility()
  }

  fun updateEmptyViewVisibility() {
    if (adapter == null) {
      emptyView?.visibility = View.VISIBLE
    } else {
      // With emptyCount = 1, an adapter holding 1 item still shows the empty view and one with 2
      // items hides it. With the default 0, only an empty adapter shows it.
      if (getAdapter()!!.itemCount <= emptyCount) {
        emptyView?.visibility = View.VISIBLE
      } else {
        emptyView?.visibility = View.GONE
      }
    }
  }

  companion object {
    const val DEFAULT_EMPTY_COUNT = 0
  }
}
