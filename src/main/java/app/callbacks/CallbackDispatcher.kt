/*
 * Adapts a single object to four callback interfaces, each of which casts target to the type it
 * expects. accept() picks its branch by kind, onPageSelected treats target as a ViewPager, and
 * onComplete treats it as a list of pending model tasks. Because the casts happen only when a
 * callback fires, a mismatched target surfaces as a ClassCastException at that time. accept() has
 * no branch for kind 0, so any kind other than 1 and 2 falls to the lucky-result branch.
 */
package app.callbacks

import android.text.TextUtils
import androidx.viewpager.widget.ViewPager
import app.live.room.LuckyResultController
import app.profile.upload.PhotoListAdapter
import calltype.CallTypeKeys
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.pelrito.meet.biz.entity.CallRecordInfo
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.network.BaseResponse
import guardian.GuardianPresenter
import guardian.GuardiansController
import lucky.LuckyInfo
import functions.ValueConsumer
import wall.TabIndicator
import java.io.File

// Shared callback whose behaviour in accept() is chosen by [kind].
public class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : FileDownloadTask.Callback,
    ValueConsumer,
    TabIndicator.PageSelectListener,
    PhotoListAdapter.Listener {

    override fun accept(data: Any?) {
        when (kind) {
            1 -> {
                val presenter = target as GuardianPresenter
                val response = data as BaseResponse<*>?
                if (response != null && response.code == 0 && response.data != null) {
                    // The body must be a UserInfo and the presenter's view a GuardiansController;
                    // either mismatch throws.
                    val info = response.data as UserInfo
                    (presenter.view as GuardiansController).loadHeadImage(info.avatarThumbUrl)
                }
            }
            2 -> {
                val type = target as CallRecordInfo
                data as CallRecordInfo?
                TextUtils.equals(type.callType, CallTypeKeys.MISSED)
            }
            else -> {
                val controller = target as LuckyResultController
                val result = data as LuckyInfo
                val tag = controller.lastTag
                // A result is shown only when no tag is set. For example, a null or empty lastTag
                // shows the result, while "x" drops it.
                if (tag == null || tag.isEmpty()) {
                    controller.showLuckyResult(result)
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        val viewPager = target as ViewPager?
        if (viewPager != null) {
            viewPager.setCurrentItem(position)
        }
    }

    /**
     * Target must be a List of the model tasks waiting on this download; casting a non-list
     * target throws on completion. Each waiting task is then run.
     */
    override fun onComplete(file: File) {
        for (task in target as List<*>) ModelManager.TaskHandler.execute(task as ModelManager.TaskHandler)
    }
}
