/*
 * Full-screen image viewer routed at /user/image/detail that pages through images passed in the
 * intent with a non-looping banner. The intent supplies parallel lists of images, ids, lock flags
 * and coin prices, plus a start position and a user id, and index i of each list describes the
 * same image. A coin button shows only for locked images. It is set here for the start page and
 * then kept in step by BannerPageListener on page changes, while ImageSelectClickListener handles
 * taps on it.
 */
package com.pelrito.meet.biz.detail.image

import android.os.Bundle
import android.view.View
import android.view.Window
import app.databinding.BannerBinding4
import app.imageload.DrawableHelper
import app.media.ImageBannerAdapter
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorsavio.meet.R
import com.pelrito.meet.base.BaseActivity
import com.youth.banner.util.BannerUtils
import ui.click.BannerPageListener
import ui.click.ClickDispatcher
import ui.click.ImageSelectClickListener
import app.bitmap.ImageTransform
import statusbar.StatusBarUtil

@Route(path = "/user/image/detail")
class ImageDetailActivity :BaseActivity() {
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        allowDefaultBack = true
        StatusBarUtil.setupStatusBar(this)
        val window: Window = window
        StatusBarUtil.setStatusBarMode(window,true)
        // These casts are unchecked, so each extra must be present with these list types, and
        // locks and coins must cover position, or onCreate throws.
        val images = intent.getSerializableExtra("images") as ArrayList<String>
        val ids = intent.getSerializableExtra("image_id") as ArrayList<String>
        val locks = intent.getSerializableExtra("locks") as ArrayList<Boolean>
        val coins = intent.getSerializableExtra("coins") as ArrayList<Int>
        val position = intent.getIntExtra("position", 0)
        val receiverId =intent.getStringExtra("user_id")

        val binding = BannerBinding4.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = ImageBannerAdapter( this , ImageTransform(), images,locks)
        binding.banner
            .setAdapter(adapter)
            .isAutoLoop( false)
            .setCurrentItem(position + 1, false)
            .addBannerLifecycleObserver(this)
            .setIndicator(binding.indicator, false)
            .setIndicatorSelectedWidth(BannerUtils.dp2px(15F).toInt())
            .setIndicatorNormalColor(ContextCompat.getColor(this, R.color.color_NBlCF9))
            .setIndicatorSelectedColor(ContextCompat.getColor(this, R.color.color_primary))
        // Example: with locks [false, true], coins [0, 50] and position 1, the button shows with
        // the text 50.
        if (locks[position]) {
            binding.rootLayout.visibility= View.VISIBLE
            binding.hintText.text = coins[position].toString()
        }else {
            binding.rootLayout.visibility= View.GONE
        }
        DrawableHelper.loadIntoView(binding.icon,"_ic_back_detail.png")
        // The listener gets the same lists and binding, so it can show or hide the button per page
        // after the first.
        binding.banner.addOnPageChangeListener(BannerPageListener( locks, binding, coins ))
        binding.hintText.setCompoundDrawablesWithIntrinsicBounds(
            DrawableHelper.loadDrawable("_ic_coins.png"),
            null,
            null,
            null
        )
        binding.container.setOnClickListener(ClickDispatcher(this, 0))
        binding.rootLayout.setOnClickListener(ImageSelectClickListener( receiverId, ids, binding, coins, locks ))
        binding.rootLayout.background=  DrawableHelper.createRoundedDrawable(this,getColor( R.color.color_primary),17)

    }
}
