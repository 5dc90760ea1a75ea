/*
 * Reacts to a finished avatar upload. It stores the uploaded URL on the view, shows the uploaded
 * image, gives the upload view a 2 dp margin and clears the selected flag of every default avatar.
 * After that, selectedAvatarPath returns the uploaded URL.
 */
package registration

import com.pelrito.meet.biz.liv.usercenter.widget.AvatarUploadView

class AvatarUploadListener(val view:RegistrationView) : AvatarUploadView.UploadListener {

    override fun onUploadResult(path: String?, url: String?) {
        view.uploadedAvatarUrl=url
        view.mBinding.avatarUpload.updateStatus("upload_success", path)
        view.setAvatarMargin(2F)

        view.maleAvatars.forEach {
            it.selected=false
        }
        view.femaleAvatars.forEach {
            it.selected=false
        }
        view.mAdapter.notifyDataSetChanged()
    }

    override fun onUploadCancelled() {

    }

    override fun onUploadRetry() {

    }
}
