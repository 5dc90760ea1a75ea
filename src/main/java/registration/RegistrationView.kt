/*
 * Builds the registration form from a view binding and wires its controls. The gender buttons swap
 * the adapter between the male and female avatar lists. Tapping an avatar selects it and drops any
 * uploaded image. The upload view opens the system image picker, and AvatarUploadListener records
 * the upload result. The birthday row opens a date picker that reports back through a fragment
 * result listener, the country row opens the activity's dialog, Next runs the form check and Skip
 * goes home. The avatar choice lives in the DefaultAvatar selected flags and in uploadedAvatarUrl,
 * which RegistrationPresenter.selectedAvatarPath reads.
 */
package registration

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.EditProfileBinding2
import app.common.DateFormatUtils
import app.imageload.DrawableHelper
import strings.StringResources
import app.common.ToastHelper
import app.evaluation.ActionClickListener
import com.lorsavio.meet.R
import com.pelrito.meet.biz.liv.usercenter.widget.AvatarUploadView
import com.pelrito.meet.biz.registration.DefaultAvatar
import com.pelrito.meet.biz.registration.RegistrationActivity
import com.pelrito.meet.widget.DpUtils
import java.text.SimpleDateFormat
import java.util.Date

class RegistrationView(val activity:RegistrationActivity) {
     val mBinding:EditProfileBinding2=EditProfileBinding2.inflate(activity.layoutInflater)
    /**
     * binding returns the same object as mBinding, so both names reach the same views.
     */
    val binding:EditProfileBinding2 get() = mBinding
    /** The context the view's texts are formatted in: its activity. */
    val context:Context? get() = activity
    /**
     * Must be assigned after construction; until then Skip does nothing, because navigateToHome is
     * called through ?.
     */
    var presenter:RegistrationPresenter?=null
    /** The presenter the country picker reports to. */
    val countryPresenter:RegistrationPresenter? get() = presenter
    /**
     * Both lists live as long as the view. The adapter shows one at a time, and selectedAvatarPath
     * only looks at the list being shown.
     */
    val maleAvatars=ArrayList<DefaultAvatar>()
    val femaleAvatars=ArrayList<DefaultAvatar>()
    lateinit var mAdapter:AvatarAdapter
    val defaultDate="1995-01-01"
    /**
     * Starts at defaultDate, the same text the birthday row shows at first; the date picker's
     * listener updates only that text.
     */
    var birthday:Date = try {
        SimpleDateFormat("yyyy-MM-dd").parse(defaultDate)
    }catch (e:Exception){
        e.printStackTrace()
        null
    }!!
    /**
     * Non-empty only after a successful upload. Tapping a default avatar sets it back to null, and
     * a gender switch preselects the first avatar only while it is empty.
     */
    var uploadedAvatarUrl:String?=null
    /**
     * Never set to true here, so picked-image results are not handed to the view.
     */
    var hasSelectedAvatar=false


    init {

        mBinding.hintText.text=StringResources.getString("registration")
        // backButton acts as the male gender button: it gets the man icon and starts selected,
        // while femaleButton gets the woman icon.
        DrawableHelper.loadIntoView(mBinding.backButton, "_ic_man.png")
        DrawableHelper.loadIntoView(mBinding.femaleButton, "_ic_woman.png")
        mBinding.backButton.isSelected = true
        mBinding.errorText.text=StringResources.getString("gender_choice_desc")
        mBinding.container.background = DrawableHelper.createRoundedDrawable(activity, activity.getColor(R.color.color_1A1A1A), 10)
        mBinding.lengthText.text=StringResources.getString("nick_name")


        mBinding.statusText.text=StringResources.getString("date_of_birth")
        mBinding.sectionOneTitle.text=defaultDate
        mBinding.sectionTwo.text=StringResources.getString("country")
        mBinding.counterText.text=StringResources.getString("invitation_code")


        mBinding.saveButton.text=StringResources.getString("next")
        mBinding.cancelButton.text=StringResources.getString("skip")

        mBinding.saveButton.background = DrawableHelper.createRoundedDrawable(activity, activity.getColor(R.color.color_primary), 10)
        mBinding.avatarUpload.apply {
            hideButton()
            setUploadEnabled(true)
            // The upload view starts with its button hidden and shows a camera image in its status
            // area.
            updateStatus("upload_success","https://static.example/default_avatar/aWJsaW5r/_ic_camera.png")
        }

        maleAvatars.clear()
        // Every default avatar starts unselected, so no avatar is chosen until one is tapped or a
        // gender button is pressed.
        maleAvatars.add( DefaultAvatar("default_avatar/aWJsaW5r/_ic_default_avatar_man1.png",
            1, "https://static.example/default_avatar/aWJsaW5r/_ic_default_avatar_man1.png",false))
        maleAvatars.add(DefaultAvatar("default_avatar/aWJsaW5r/_ic_default_avatar_man2.png",
            1, "https://static.example/default_avatar/aWJsaW5r/_ic_default_avatar_man2.png",false))
        maleAvatars.add(DefaultAvatar("default_avatar/aWJsaW5r/_ic_default_avatar_man3.png",
            1, "https://static.example/default_avatar/aWJsaW5r/_ic_default_avatar_man3.png",false))

        femaleAvatars.clear()
        femaleAvatars.add(DefaultAvatar("default_avatar/aWJsaW5r/_ic_default_avatar_woman1.png",
            2,"https://static.example/default_avatar/aWJsaW5r/_ic_default_avatar_woman1.png",false))
        femaleAvatars.add(DefaultAvatar("default_avatar/aWJsaW5r/_ic_default_avatar_woman2.png",
            2, "https://static.example/default_avatar/aWJsaW5r/_ic_default_avatar_woman2.png",false))
        femaleAvatars.add(DefaultAvatar("default_avatar/aWJsaW5r/_ic_default_avatar_woman3.png",
            2,"https://static.example/default_avatar/aWJsaW5r/_ic_default_avatar_woman3.png",false))

        mBinding.tagList.layoutManager=LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mBinding.tagList.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL).apply {
            setDrawable(activity.getDrawable(R.drawable._divider_w11)!!)
        })
        // Starts on the male list, which matches the male button being selected at first.
        mAdapter=AvatarAdapter(maleAvatars)
        mBinding.tagList.adapter=mAdapter
        mAdapter.clickListener = object : AvatarAdapter.AvatarClickListener {
            override fun executeClick(position: Int) {
                // A tap clears the upload view's background, moves the selection to the tapped
                // item, removes the upload margin and forgets the uploaded URL. After that,
                // selectedAvatarPath returns the tapped avatar's path.
                mBinding.avatarUpload.setBackgroundColor(0)
                mAdapter.avatars!!.forEach {
                    if (it.selected){
                        it.selected=false
                    }
                }
                mAdapter.avatars!![position].selected=true
                mAdapter.notifyDataSetChanged()
                setAvatarMargin(0F)
                uploadedAvatarUrl=null
            }
        }

        mBinding.backButton.setOnClickListener {
            mBinding.backButton.isSelected = true
            mBinding.femaleButton.isSelected = false
            // Clears the selection in whichever list is shown before switching. For example, if
            // the second male avatar is chosen and nothing was uploaded, pressing this again
            // clears it and selects the first male avatar.
            mAdapter.avatars?.forEach {
                if (it.selected){
                    it.selected=false
                }
            }
            mAdapter.avatars=maleAvatars
            mAdapter.notifyDataSetChanged()
            if (TextUtils.isEmpty(uploadedAvatarUrl)) {
                maleAvatars.getOrNull(0).apply {
                    this?.selected = true
                }
            }
            setAvatarMargin(0F)
        }
        mBinding.femaleButton.setOnClickListener {
            hideKeyboard()
            mBinding.backButton.isSelected = false
            mBinding.femaleButton.isSelected = true
            mAdapter.avatars=femaleAvatars
            mAdapter.notifyDataSetChanged()
            // As with the male button, the first avatar is preselected only when nothing has been
            // uploaded, so an upload stays the chosen avatar.
            if (TextUtils.isEmpty(uploadedAvatarUrl)) {
                femaleAvatars.getOrNull(0).apply {
                    this?.selected = true
                }
            }
            setAvatarMargin(0F)
        }
        mBinding.avatarUpload.listener = object : AvatarUploadView.UploadClickListener {
            override fun onUploadRequested() {
                // The picked image is delivered to the activity's result callback with request
                // code 1013; the view only starts the picker.
                activity.startActivityForResult(Intent(Intent.ACTION_PICK).apply {
                    type = "image/*"
                }, 1013)
            }
        }
        mBinding.avatarUpload.callback = AvatarUploadListener(this)

        mBinding.countrySection.setOnClickListener {
            hideKeyboard()
            activity.showCountryDialog()
        }
        // The listener is tied to the activity's lifecycle, so results are delivered only while
        // the activity is at least started. The chosen date is written to the birthday row as
        // yyyy-MM-dd.
        activity.supportFragmentManager.setFragmentResultListener(DatePickerDialog.KEY, activity) { _, result ->
            mBinding.sectionOneTitle.text=DateFormatUtils.format(result.getSerializable(DatePickerDialog.KEY) as Date,"yyyy-MM-dd")
        }
        mBinding.sectionOne.setOnClickListener {
            // The result comes back through the listener above under DatePickerDialog.KEY.
            DatePickerDialog().show(activity.supportFragmentManager, "")
        }

        // "Next" checks the form (avatar, nickname, birthday, country) and submits it.
        mBinding.saveButton.setOnClickListener(ActionClickListener(this, 3))
        // Skip leaves without submitting the form.
        mBinding.cancelButton.setOnClickListener {
            presenter?.navigateToHome()
        }

    }

    /**
     * Only the signature and nickname fields are checked for focus; if neither is focused, the
     * keyboard is left alone.
     */
    fun hideKeyboard(){
        val imm = mBinding.root.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var focusView = if (mBinding.signatureInput.isFocused){
            mBinding.signatureInput
        }else{
            if (mBinding.nicknameInput.isFocused){
                mBinding.nicknameInput
            }else{
                null
            }
        }
        focusView?.let {
            imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * The margin is given in dp, converted to pixels and applied to all four sides: 2F after an
     * upload, 0F after a default avatar is chosen. The cast requires the upload view's layout
     * params to be FrameLayout params.
     */
    fun setAvatarMargin(margin:Float){
        val layoutParams = mBinding.avatarUpload.layoutParams as FrameLayout.LayoutParams
        val mar= DpUtils.dipToPx(activity, margin)

        layoutParams.setMargins(mar, mar, mar, mar)
        // 更新 avatarUploadView 的布局参数
        mBinding.avatarUpload.layoutParams= layoutParams
    }
}
