/*
 * Hands one RecyclerView to a TaggedDataSource. helper must be assigned before onCreateView, or be
 * restored from saved state in onCreate. Data set before the view exists waits in pendingData and
 * is applied once after the binding is created. Later calls update the list directly.
 */
package app.detail.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.databinding.RecyclerBinding

/** Fragment holding one RecyclerView whose content is driven by a [TaggedDataSource]. */
class RecyclerViewFragment<T> : BaseFragment() {
  // Data handed in before the view exists; applied in onCreateView
  var pendingData: List<T>? = null
  /**
   * When this is false, onPaused and onResumeDelayed return without calling the base class.
   */
  var enabled: Boolean = true
  var typeTag: String = ""
  lateinit var binding: RecyclerBinding
  lateinit var helper: TaggedDataSource<T>
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState != null) {
      val restoredHelper = savedInstanceState.getSerializable("impl") as TaggedDataSource<T>
      helper = restoredHelper
      typeTag = savedInstanceState.getString("typeTag", "")
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)
    binding = RecyclerBinding.inflate(inflater)
    helper.init(binding.recyclerView)
    // typeTag is recomputed from the source each time the view is created, replacing any restored
    // value.
    typeTag = helper.generateTag()
    if (pendingData != null) helper.updateData(binding.recyclerView, pendingData!!)
    pendingData = null
    return binding.root
  }

  override fun onPaused() {
    if (!enabled) return
    super.onPaused()
  }

  override fun onResumeDelayed(time: Long) {
    if (!enabled) return
    super.onResumeDelayed(time)
  }

  fun setData(data: List<T>) {
    if (!::binding.isInitialized) {
      pendingData = data
      return
    }
    helper.updateData(binding.recyclerView, data)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The source is stored with putSerializable, so its implementation must be serializable for
    // the fragment to be restored.
    outState.putSerializable("impl", helper)
    outState.putString("typeTag", helper.generateTag())
  }
}
