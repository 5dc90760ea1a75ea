/*
 * Hosts a looping ad banner. The layout is inflated through data binding, and init gives the
 * banner a circle indicator, a 6000 ms loop time and this view as its click listener. The slides
 * come from whatever adapter the caller passes to setAdapter.
 */
package com.pelrito.meet.biz.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import app.callback.LiveAdBannerAdapter
import app.common.LogBuffer
import androidx.databinding.DataBindingUtil
import app.databinding.BannerBinding5
import com.lorsavio.meet.R

import com.pelrito.meet.biz.live.LiveAdData
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

class PendantPagerWidget(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    OnBannerListener<Any?> {

    val binding: BannerBinding5 = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.metulive_widget_pendant_pager,
        this,
        true
    )

    init {
        binding.banner.setIndicator(CircleIndicator(context))
        binding.banner.setOnBannerListener(this)
        binding.banner.setLoopTime(6000)
    }

    override fun OnBannerClick(data: Any?, position: Int) {
        // The cast lets a null item through but throws ClassCastException for any non-null item
        // that is not LiveAdData.
        val data = data as LiveAdData?
        LogBuffer.Holder.instance.logDebug("PendantPagerWidget", "OnBannerClick")
    }

    fun setAdapter(adapter: LiveAdBannerAdapter) {
        binding.banner.setAdapter(adapter)
    }
}
