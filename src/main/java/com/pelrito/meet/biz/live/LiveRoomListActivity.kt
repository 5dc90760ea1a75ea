/*
 * Hosts a swipeable pager of live rooms. It inflates a data-bound layout, attaches a
 * LiveRoomPagerAdapter built from the current activity and a DepthPageTransformer, and only then
 * sets the content view.
 */
package com.pelrito.meet.biz.live

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import adapter.LiveRoomPagerAdapter
import app.databinding.ViewPagerBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorsavio.meet.R
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.biz.live.widget.viewpager.DepthPageTransformer

@Route(path = "/livestream/listroom")
class LiveRoomListActivity : BaseActivity() {

    lateinit var binding: ViewPagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.live_activity_live_room_list,
            null,
            false
        )
        val adapter = LiveRoomPagerAdapter(currentActivity)
        binding.pager.setAdapter(adapter)
        // Passing true reverses the drawing order of the pages, so a later page is drawn beneath
        // an earlier one while the transformer animates them.
        binding.pager.setPageTransformer(true, DepthPageTransformer())
        setContentView(binding.root)
    }

}
