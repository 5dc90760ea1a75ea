/*
 * Shows the fast-match screen for the "/fast/match" route. onCreate makes the status bar
 * transparent, builds a FastMatchLayout and a FastMatchPresenter, links them, starts matching and
 * shows the layout. Both are kept in the components holder, which onDestroy later reads to destroy
 * the presenter and stop the radar animator. The back key is ignored.
 */
package com.pelrito.meet.biz.liv.fastmatch.matching

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.call.state.FastMatchStateHandler
import app.call.state.TransitionState
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.widget.PoplarView
import app.common.LogBuffer
import app.fastmatch2.FastMatchComponents
import app.fastmatch2.FastMatchView
import app.fastmatch2.FastMatchLayout
import app.fastmatch2.FastMatchPresenter

@Route(path = "/fast/match")
class FastMatchingActivity : BaseActivity() {

  /**
   * Null until onCreate runs; onDestroy dereferences it with !!, so it throws if onCreate never
   * assigned it.
   */
  @JvmField
  var components: FastMatchComponents? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val holder = FastMatchComponents()
    components = holder
    // transparent status bar drawn over the content
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

    // Lets content extend under the status bar, which the transparent color set below then shows
    // through.
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.argb(0, 0, 0, 0)

    val layout = FastMatchLayout(this)
    holder.b = layout
    val presenter = FastMatchPresenter(layout, this)
    holder.a = presenter
    (holder.b as FastMatchLayout).setPresenter(presenter)
    (holder.a as FastMatchView).startMatching()
    setContentView(holder.b as FastMatchLayout)
  }

  override fun onDestroy() {
    val holder = components!!
    (holder.a as FastMatchView?)?.onDestroy()
    val layout = holder.b as FastMatchLayout?
    if (layout != null) {
      // stop and release the radar animation
      val view: PoplarView? = layout.binding.poplarView
      if (view != null) {
        val animator = view.animator
        if (animator != null) {
          LogBuffer.instance.d("log2", "\u6b63\u5728\u9500\u6bc1\u5339\u914d\u96f7\u8fbeView")
          // Listeners are dropped before cancel() so the cancel does not call them back during
          // teardown.
          animator.removeAllUpdateListeners()
          animator.removeAllListeners()
          animator.cancel()
          view.animator = null
        }
      }
    }
    super.onDestroy()
  }

  override fun getPageName(): String {
    return "matching_stay"
  }

  /**
   * Empty and without a super call, so the back key never closes this screen.
   */
  override fun onBackPressed() {
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Finishes the transition for the fast-match state handler once the window is attached.
    TransitionState.InstanceHolder.instance.finish(FastMatchStateHandler.InstanceHolder.instance)
  }
}
