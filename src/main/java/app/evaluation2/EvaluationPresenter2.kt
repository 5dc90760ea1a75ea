/*
 * Shows a post-call rating sheet inside a BottomSheetDialog built from EvaluationDialogBinding,
 * and implements ProfileView so another object can push data into it. The constructor inflates the
 * layout, styles the status bar, wires click listeners and sets up two RecyclerViews: a wrapping
 * tag grid and a horizontal recommendation strip. Callers push tags, recommendations, nickname,
 * avatar and duration through the override methods. setLevel chooses which container is visible
 * and shows the sheet. The lateinit `presenter` receives the user's choice after an option
 * animation ends and is told when the sheet closes, so it must be assigned before the sheet can be
 * dismissed or an option tapped.
 */
package app.evaluation2

import strings.StringResources
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.avatar.OssImageUrl
import app.ui.callbacks.ClickDispatcher
import app.chat3.ActionClickListener
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.liv.evaluation.mvp.EvaluationActivity
import com.pelrito.meet.biz.liv.evaluation.mvp.EvaluationTag
import com.pelrito.meet.biz.liv.evaluation.mvp.Recommend
import app.common.AnimationUtil
import app.databinding.EvaluationDialogBinding
import app.call.state.WelroRoController
import app.imageload.DrawableHelper
import app.imageload.GlideRequests
import app.listener.ButtonClickListener
import app.listener.DialogClickListener
import app.listener.PayClickListener
import app.imageload.ImageOptions
import app.induce2.SpaceItemDecoration
import recommend.RecommendAdapter
import recommend.EvaluationTagAdapter
import notch.ScreenUtils2
class EvaluationPresenter2(activity: EvaluationActivity) : ProfileView {

    var activity: EvaluationActivity
    var binding: EvaluationDialogBinding
    /**
     * Read from the dismiss listener and from animation callbacks; if it is still unassigned when
     * either fires, Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: EvaluationView

    lateinit var tagAdapter:EvaluationTagAdapter
    lateinit var recommendAdapter:RecommendAdapter
    lateinit var bottomSheet: BottomSheetDialog

    init {
        this.activity = activity
        // The binding's root later becomes the bottom sheet's content view, so every view this
        // class touches lives under it.
        binding = EvaluationDialogBinding.inflate(activity.layoutInflater)
        binding.tvSatisfied.text =  StringResources.getString("satisfied")
        binding.tvUnsatisfied.text = StringResources.getString("unsatisfied")
        binding.confirmButton.text = StringResources.getString("confirm")
        binding.confirmButton.text = StringResources.getString("confirm")
        binding.evaluationTitleText.text = StringResources.getString("evaluation_title_another")
        binding.contentContainer.background = DrawableHelper.createRoundedDrawable(activity,activity.getColor(R.color.color_1A1A1A),12)

        DrawableHelper.loadIntoView(binding.ivClose,"_close_chat.png")
        DrawableHelper.loadIntoView(binding.imgUnsatisfied,"_unsatisfied_normal.png")
        DrawableHelper.loadIntoView(binding.imgSatisfied,"_satisfied_normal.png")


        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)//取消透明状态栏
        activity.window.decorView.systemUiVisibility =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN//内容延伸到状态栏下方
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)//需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        activity.window.statusBarColor = Color.argb(0,0,0,0)//设置状态栏颜色

        // Each listener is given this presenter and an integer; what each tap ends up calling is
        // decided inside those listener classes.
        binding.avatarView.setOnClickListener(ActionClickListener(this, 1))
        binding.confirmButton.setOnClickListener(ButtonClickListener(this, 3))
        binding.closeButton.setOnClickListener(PayClickListener(this, 4))
        binding.satisfiedLayout.setOnClickListener(DialogClickListener(this, 2))
        binding.unsatisfiedLayout.setOnClickListener(ClickDispatcher(this, 3))

        // Tags fill rows left to right and wrap to a new row when full; each row's leftover space
        // is spread between the chips.
        val flexboxLayoutManager = FlexboxLayoutManager(App.instance).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.STRETCH
            justifyContent = JustifyContent.SPACE_BETWEEN
        }
        binding.tagsRecycler.layoutManager = flexboxLayoutManager

        tagAdapter = EvaluationTagAdapter()
        tagAdapter.listener = RecommendClickRelay(this, 3)
        binding.tagsRecycler.adapter = tagAdapter


        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recommendRecycler.layoutManager = layoutManager
        // The gap between recommendation cards is 3.6% of the screen width, truncated; for
        // example, a 1080 px wide screen gives 1080 × 0.036 = 38.88, so 38 px.
        val marginEnd: Int = (ScreenUtils2.screenWidth() * 0.036).toInt()
        binding.recommendRecycler.addItemDecoration(SpaceItemDecoration(marginEnd))

        // Starts with an empty list so the strip can be drawn before showRecommends supplies data.
        recommendAdapter = RecommendAdapter(ArrayList())
        recommendAdapter.listener = RecommendClickRelay(this, 0)
        binding.recommendRecycler.adapter = recommendAdapter
        // The sheet can be closed with back or by tapping outside it, and every dismissal,
        // including dismissDialog, reaches presenter.onDialogDismissed.
        bottomSheet = BottomSheetDialog(activity, R.style.dBD)
        bottomSheet.setCancelable(true)
        bottomSheet.setCanceledOnTouchOutside(true)
        bottomSheet.setContentView(binding.root)
        bottomSheet.setOnDismissListener { presenter.onDialogDismissed() }
    }

    /**
     * Styles the two options as selected or normal. The satisfied branch wins if both flags are
     * true. After a short scale animation on the chosen layout, satisfied reports setTotalCount(1)
     * then showEmpty, and unsatisfied reports setTotalCount(0) then showError. With both flags
     * false, both options reset at once with no animation and no presenter call.
     */
    fun updateOptionStates(isSatisfied: Boolean, isUnsatisfied: Boolean) {
        if (isSatisfied) {
            // 满意被选中
            binding.satisfiedLayout.setBackgroundResource(R.drawable._anchor_tag_bg_line_selected)
            binding.imgSatisfied.setImageDrawable(DrawableHelper.loadDrawable("_satisfied_selected.png"))
            binding.tvSatisfied.setTextColor(ContextCompat.getColor(activity,R.color.color_primary))

            // 不满意cicle_line为未选中
            binding.unsatisfiedLayout.setBackgroundResource(R.drawable._anchor_tag_bg_line_normal)
            binding.imgUnsatisfied.setImageDrawable(DrawableHelper.loadDrawable("_unsatisfied_normal.png"))
            binding.tvUnsatisfied.setTextColor(ContextCompat.getColor(activity,R.color.color_U6czjT))
            // The presenter is only told once the scale animation has finished, so the tap
            // feedback plays before anything else reacts.
            AnimationUtil.scaleClick(binding.satisfiedLayout,object : AnimationUtil.AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation) {
                    presenter.setTotalCount(1)
                    presenter.showEmpty()
                }
            })
        } else if (isUnsatisfied) {
            // 满意cicle_line为未选中
            binding.satisfiedLayout.setBackgroundResource(R.drawable._anchor_tag_bg_line_normal)
            binding.imgSatisfied.setImageDrawable(DrawableHelper.loadDrawable("_satisfied_normal.png"))
            binding.tvSatisfied.setTextColor(ContextCompat.getColor(activity,R.color.color_U6czjT))

            // 不满意元素被选中
            binding.unsatisfiedLayout.setBackgroundResource(R.drawable._anchor_tag_bg_line_selected)
            binding.imgUnsatisfied.setImageDrawable(DrawableHelper.loadDrawable("_unsatisfied_selected.png"))
            binding.tvUnsatisfied.setTextColor(ContextCompat.getColor(activity,R.color.color_primary))
            AnimationUtil.scaleClick(binding.unsatisfiedLayout,object : AnimationUtil.AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation) {
                    presenter.setTotalCount(0)
                    presenter.showError()
                }
            })
        } else {
            // 默认状态，所有元素为未选中
            binding.satisfiedLayout.setBackgroundResource(R.drawable._anchor_tag_bg_line_normal)
            binding.imgSatisfied.setImageDrawable(DrawableHelper.loadDrawable("_satisfied_normal.png"))
            binding.tvSatisfied.setTextColor(ContextCompat.getColor(activity,R.color.color_U6czjT))

            // 不满意元素未选中
            binding.unsatisfiedLayout.setBackgroundResource(R.drawable._anchor_tag_bg_line_normal)
            binding.imgUnsatisfied.setImageDrawable(DrawableHelper.loadDrawable("_unsatisfied_normal.png"))
            binding.tvUnsatisfied.setTextColor(ContextCompat.getColor(activity,R.color.color_U6czjT))
        }
    }

    /**
     * Null lists are swapped for empty ones so the adapter never holds null, then the whole list
     * is rebound rather than diffed.
     */
    override fun showTags(list: List<EvaluationTag?>?, messages: List<EvaluationTag?>?) {
        tagAdapter.tags = list
        tagAdapter.selectedTags = messages
        if (list == null) {
            tagAdapter.tags = ArrayList()
        }
        if (tagAdapter.selectedTags == null) {
            tagAdapter.selectedTags = ArrayList()
        }
        tagAdapter.notifyDataSetChanged()
    }

    /**
     * uri!! cannot throw here, because TextUtils.isEmpty is true for null. A null or empty uri
     * loads an empty string instead of an OssImageUrl, and placeHolder is used both while loading
     * and when the load fails.
     */
    override fun setAvatarImage(uri: String?, placeHolder: Drawable?) {
        GlideRequests.withFragmentActivity(activity)
            .load(if (TextUtils.isEmpty(uri)) "" else OssImageUrl(uri!!))
            .placeholder(placeHolder)
            .error(placeHolder)
            .apply(ImageOptions.defaultOptions())
            .into(binding.avatarView)
    }

    /**
     * Same null handling as showTags: a null list becomes an empty ArrayList before
     * notifyDataSetChanged.
     */
    override fun showRecommends(recommends: List<Recommend>?) {
        recommendAdapter.recommends = recommends
        if (recommends == null) {
            recommendAdapter.recommends = ArrayList()
        }
        recommendAdapter.notifyDataSetChanged()
    }

    /**
     * Writes the localized "evaluation_duration" label, a space, then endAt into callDurationText;
     * for example, endAt "05:12" gives "<label> 05:12". A null endAt is written out as the text
     * "null".
     */
    override fun setAvatarUrl(endAt: String?) {
        val endTime = "${StringResources.getString("evaluation_duration")} $endAt"
        binding.callDurationText.text = endTime
    }

    /**
     * Repaints the confirm button with a rounded color_U6czjT background (radius 30), finishes the
     * host activity, then asks WelroRoController.manager to dismiss its float.
     */
    override fun showProgress() {
        binding.confirmButton.background = DrawableHelper.createRoundedDrawable(activity,activity.getColor(R.color.color_U6czjT),30)
        activity.finish()
        WelroRoController.manager.dismissFloat()
    }

    /**
     * Dismisses only a sheet that is showing, so calling it twice is harmless; the dismiss
     * listener fires once.
     */
    override fun dismissDialog() {
        if (bottomSheet != null && bottomSheet.isShowing) {
            bottomSheet.dismiss()
        }
    }


    /**
     * Level 0 shows the satisfied/unsatisfied choice, hides the tags and resets both options.
     * Level 1 hides the choice, shows the tags and slides the root in. Any other level leaves the
     * containers unchanged. In every case, if the sheet is not yet showing, it is shown and the
     * root slides in.
     */
    override fun setLevel(level: Int) {
        if (level == 0) {
            binding.satisfiedContainer.visibility = View.VISIBLE
            binding.tagContainer.visibility = View.GONE
            updateOptionStates(false,false)
        } else {
            if (level == 1) {
                binding.root.visibility = View.INVISIBLE
                binding.satisfiedContainer.visibility = View.GONE
                binding.tagContainer.visibility = View.VISIBLE
                binding.root.visibility = View.VISIBLE
                // slideIn gets a start of 1.0 and an end of 0.0, both relative to the view's own
                // size.
                AnimationUtil.slideIn(
                    binding.root, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,object :AnimationUtil.AnimationListenerAdapter(){}
                )
            }
        }
        if (bottomSheet != null && !bottomSheet.isShowing) {
            bottomSheet.show()
            AnimationUtil.slideIn(
                binding.root, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,object :AnimationUtil.AnimationListenerAdapter(){}
            )
        }
    }

    /**
     * A null or empty nickname keeps whatever text nicknameText already shows.
     */
    override fun setNickName(nickname: String?) {
        if (TextUtils.isEmpty(nickname)) return
        binding.nicknameText.text = nickname
    }




}
