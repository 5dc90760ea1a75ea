package dispatch

import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadView
import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadView

/**
 * The host of a profile photo or video tile: the list row it sits in. The tile reaches the row's
 * adapter, and through it the edit screen, when an upload starts.
 */
class ViewHolderHost(val holder: Any) : PhotoUploadView.PhotoUploadHost, VideoUploadView.ViewListener
