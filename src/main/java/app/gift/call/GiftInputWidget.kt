/*
 * Drives the call screen's text input bar and gift button. A fake input group is shown at rest.
 * Tapping btn_input swaps it for the real input group and raises that group above the navigation
 * bar. Sending swaps the groups back before GiftClickListener runs. The send button is enabled
 * only while the field holds text, and the gift button plays an SVGA animation loaded by file
 * name.
 */
package app.gift.call

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.common.DisplayUtils
import app.dorridex.DorriDexViewModel
import app.image.visibleOrGone
import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.call.gift.DorriDexActivity

/**
 * 礼物输入框
 */
class GiftInputWidget(activity: DorriDexActivity,
                      callVM: DorriDexViewModel,
                      val giftWidget: GiftWidget,
                      private val root: ViewGroup): DorriDexPanel(activity, callVM) {
    /** The widget's root, where the lazy view lookups (InputGroupLazy and others) search. */
    @JvmField val rootView: ViewGroup = root
    private val svgaFileName = "lorsavio_live_gift_btn.svga"
    /**
     * Each view is looked up under root on its first use, not at construction.
     */
    private val groupFakeInput: Lazy<ViewGroup> = lazy { root.findViewById(R.id.fake_group_input) }
    private val groupInput: Lazy<ViewGroup> = lazy { root.findViewById(R.id.group_input) }
    val etInput: Lazy<EditText> = lazy { root.findViewById(R.id.et_input) }
    private val tvSend: Lazy<TextView> = lazy { root.findViewById(R.id.tv_send) }

    override fun initView() {
        root.findViewById<View>(R.id.btn_input).setOnClickListener {
            setInputVisible(DisplayUtils.getNavigationBarHeight(), true)
        }
        etInput.value.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This runs after every edit, so clearing the field, including after a send,
                // leaves send disabled.
                tvSend.value.isEnabled = s != null && s.length > 0
            }
        })
        tvSend.value.setOnClickListener {
            // The input is hidden first; GiftClickListener kind 4 sends the text to the call's
            // chat and clears the field.
            setInputVisible(0, false)

            app.gift3.GiftClickListener(this, 4).onClick(it)
        }
        val svgaImage = root.findViewById<SVGAImageView>(R.id.btn_gift)
        DisplayUtils.loadSvga(svgaImage, svgaFileName, -1)
        // PageClickListener logs the gift button tap and opens the gift dialog.
        svgaImage.setOnClickListener(app.gift3.PageClickListener(this, 4))
    }

    /**
     * Returns the real input group, performing the lookup on the first call.
     */
    public fun getInputGroup(): ViewGroup {
        return groupInput.value
    }

    /**
     * Showing sets the bottom margin to bottom plus the group's current height, e.g. bottom 48 and
     * height 120 give 168. Height is 0 before the group has been laid out, so on a first show from
     * GONE the margin equals bottom alone. Hiding resets the margin to 0 before the fake group
     * comes back.
     */
    fun setInputVisible(bottom: Int, visible: Boolean) {
        if (visible) {
            getInputGroup().visibleOrGone = true

            groupFakeInput.value.visibleOrGone = false

            // 设置位置
            val layoutParams: ViewGroup.MarginLayoutParams =
                getInputGroup().layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = bottom + getInputGroup().height
            getInputGroup().layoutParams = layoutParams
        } else {
            // 设置位置
            val layoutParams: ViewGroup.MarginLayoutParams =
                getInputGroup().layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = 0
            getInputGroup().layoutParams = layoutParams

            groupFakeInput.value.visibleOrGone = true

            getInputGroup().visibleOrGone = false
        }
    }
}
