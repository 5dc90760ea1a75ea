/*
 * A FrameLayout card that inflates a user-card binding, fills its title and subtitle from string
 * resources and loads four decorative images. Both its root and content layouts start hidden, and
 * this class never makes them visible. Callers set guardians or headUrl and call loadAvatar to
 * draw an avatar through Glide. Detaching disposes the disposable container and drops the context,
 * after which loadAvatar returns without loading.
 */
package com.pelrito.meet.biz.detail.guardian.mvp

import app.imageload.ImageOptions
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.avatar.OssImageUrl
import app.databinding.UserCardItemBinding
import app.imageload.DrawableHelper
import app.imageload.GlideRequests
import strings.StringResources
import com.lorsavio.meet.R
import com.pelrito.meet.biz.detail.Guardians
import disposables.DisposableContainer

open class GuardianEntranceView(private var context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs){
    lateinit var binding: UserCardItemBinding
    var guardians:Guardians?=null
    private var disposables= DisposableContainer()
    var headUrl:String?=null
    init {
        // The binding is inflated with attachToRoot false, so the addView call below is what
        // attaches its root to this frame.
        binding = UserCardItemBinding.inflate(LayoutInflater.from(context!!), this, false)
        binding.titleText.text = StringResources.getString("week_guardian_knight")
        binding.subtitleText.text = StringResources.getString("week_guardian_knight_empty")
        addView(binding.root)
        binding.rootLayout.visibility=  View.GONE
        binding.contentLayout.visibility = View.GONE
        DrawableHelper.loadIntoView(binding.imageFirst,"_guardian_crown_small.png")
        DrawableHelper.loadIntoView(binding.imageThird,"_guardian_no1_small.png")
        DrawableHelper.loadIntoView(binding.imageTop,"_guardian_wing_gray.png")
        DrawableHelper.loadIntoView(binding.imageSecond,"_guardian_wing_small.png")

    }
    /**
     * A null or empty head loads an empty string, so only the placeholder shows. Any exception
     * from building or starting the request is swallowed.
     */
    fun loadAvatar(head:String?){
        try {
            // The context is null once the view has been detached, so a call after detach returns
            // here without loading.
            context?:return
        GlideRequests.withContext(context!!).load(if(TextUtils.isEmpty(head))""else OssImageUrl(head!!)).placeholder(DrawableHelper.loadDrawable("_match_headimg_male_default.png")).apply(
            ImageOptions.defaultOptions()).into(binding.avatarImage)
        }catch (e:Exception){}

    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.dispose()
        context = null
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
