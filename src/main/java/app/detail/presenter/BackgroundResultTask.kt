/*
 * Runs one of three response handlers picked by kind, and the types of callback and extra change
 * with it. Kind 0 expects the presenter and an Int index. Kind 1 expects a RecommendCallback and a
 * loading dialog. Any other kind expects a ResponseCallback and a loading dialog. Kind 1 and the
 * last branch dismiss the dialog before looking at the response, so it closes on failure too. A
 * callback or extra of the wrong type for the kind throws a ClassCastException at the cast.
 */
package app.detail.presenter

import android.content.Context
import app.dialog.LoadingDialogController
import app.evaluation2.AvatarLoadCallback
import app.evaluation2.RecommendCallback
import app.network2.SocialApi
import app.profile.upload.MediaListCallback
import app.profile.upload.ResponseCallback
import app.profile.upload.VideoListAdapter
import strings.StringResources
import com.pelrito.meet.App
import com.pelrito.meet.biz.entity.Media
import com.pelrito.meet.biz.liv.evaluation.mvp.CallResult
import com.pelrito.meet.biz.liv.evaluation.mvp.EvaluationTag
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.MediaUpload
import com.pelrito.meet.biz.wall.singlewall.UserOssAvatarRequest
import com.pelrito.meet.network.BaseResponse
import java.util.ArrayList
import java.util.Random

/** Handles a network response on the main thread; [kind] selects the handler. */
class BackgroundResultTask(val callback: Any?, val extra: Any?, val params: BaseResponse<*>?, val kind: Int) : Runnable {
  override fun run() {
    val base = params
    if (kind == 0) {
      // The response is not checked here, so a null response, null data or an empty list throws.
      // Only the first element of the returned list is shown, at the index passed in extra.
      val presenter = callback as DetailPresenterImpl
      val index = (extra as Int)
      presenter.view.onMediaAdded(index, (base!!.data!! as ArrayList<*>).get(0) as Media)
    } else if (kind == 1) {
      val recommendCallback = callback as RecommendCallback
      val progress = (extra as LoadingDialogController)
      progress.dismiss()
      // A missing response, a nonzero code or null data closes the evaluation and skips everything
      // below.
      if (base == null || base.code != 0 || base.data == null) {
        recommendCallback.presenter.closeEvaluation()
        return
      }
      val data = (base.data as CallResult?)!!
      val presenter = recommendCallback.presenter
      var allTags: ArrayList<EvaluationTag> = ArrayList<EvaluationTag>()
      // Without an application instance the tag list stays empty, and the view is given no
      // recommended tags.
      val context: Context? = App.instance
      if (context != null) {
        context.resources
        allTags.add(EvaluationTag(StringResources.getString("dancing_queen"), "Dancing Queen"))
        allTags.add(EvaluationTag(StringResources.getString("graceful"), "Graceful"))
        allTags.add(EvaluationTag(StringResources.getString("long_leg"), "Long leg"))
        allTags.add(EvaluationTag(StringResources.getString("a_born_beauty"), "A Born Beauty"))
        allTags.add(EvaluationTag(StringResources.getString("elegant"), "Elegant"))
        allTags.add(EvaluationTag(StringResources.getString("sweet_voice"), "Sweet Voice"))
        allTags.add(EvaluationTag(StringResources.getString("beautiful_eyes"), "Beautiful Eyes"))
        allTags.add(EvaluationTag(StringResources.getString("young"), "Young"))
        allTags.add(EvaluationTag(StringResources.getString("charming_lips"), "Charming lips"))
        allTags.add(EvaluationTag(StringResources.getString("sexy_lady"), "Sexy Lady"))
        allTags.add(EvaluationTag(StringResources.getString("shy"), "Shy"))
        allTags.add(EvaluationTag(StringResources.getString("girl_next_door"), "Girl Next Door"))
        // Pick six consecutive tags from a random start, wrapping around to the front
        if (allTags.size > 6) {
          val picked = ArrayList<EvaluationTag>()
          try {
            // With the twelve tags above this always runs. nextInt(size - 1) gives a start from 0
            // to 10. For a start of 9 the loop takes 9, 10 and 11, reaches 12, takes tag 0 and
            // resets to 1, then takes 1 and 2.
            var nextInt = Random().nextInt(allTags.size + -1)
            for (i in 0 until 6) {
              if (nextInt < allTags.size) {
                picked.add(allTags.get(nextInt))
                nextInt++
              } else {
                picked.add(allTags.get(0))
                nextInt = 1
              }
            }
          } catch (e: Exception) {
          }
          allTags = picked
        }
      }
      presenter.recommendedTags = allTags
      presenter.view.showRecommends(data.recommendList)
      val view = presenter.view
      // The duration is split into days, hours, minutes and seconds, and each nonzero part is
      // appended with a trailing space. So 90061 gives "1d 1h 1m 1s ", 3600 gives "1h " and 0
      // gives an empty string.
      val duration = data.duration
      val days = duration / 86400
      val rest = duration % 86400
      val hours = rest / 3600
      val minutes = (rest % 3600) / 60
      val seconds = duration % 60
      var text = ""
      if (days != 0L) {
        text = days.toString() + "d "
      }
      if (hours != 0L) {
        text = text + hours + "h "
      }
      if (minutes != 0L) {
        text = text + minutes + "m "
      }
      if (seconds != 0L) {
        text = text + seconds + "s "
      }
      view.setAvatarUrl(text)
      // The view gets the random subset when showRecommended is set and the presenter's full tag
      // list otherwise, together with selectedTags.
      view.showTags(if (presenter.showRecommended) presenter.recommendedTags else presenter.allTags, presenter.selectedTags)
      view.setLevel(0)
      val recommendList = data.recommendList
      var avatarRequests: ArrayList<UserOssAvatarRequest> = ArrayList<UserOssAvatarRequest>()
      for (recommend in recommendList) {
        // Entries with a null or empty avatar path get no request, so avatarRequests can be
        // shorter than recommendList or empty. The callback still receives the whole list.
        if (recommend.avatarMapPath != null && recommend.avatarMapPath != "") {
          avatarRequests.add(UserOssAvatarRequest(recommend.avatarMapPath, recommend.broadcasterId))
        }
      }
      SocialApi.submitMediaList(avatarRequests, AvatarLoadCallback(presenter, recommendList))
    } else {
      val responseCallback = callback as ResponseCallback
      val progress = (extra as LoadingDialogController)
      progress.dismiss()
      // On failure the add slot is reset. On success a null data field is replaced by an empty
      // list, so the filter always gets a list.
      if (base == null || base.code != 0) {
        VideoListAdapter.resetAddSlot(responseCallback.presenter)
      } else {
        val writable = base as BaseResponse<Any?>
        if (writable.data == null) writable.data = ArrayList<Any>()
        val companion = MediaUpload.Companion
        val mediaList = base.data as List<*>
        companion.filterVideoUploads(MediaListCallback(responseCallback), mediaList as List<com.pelrito.meet.biz.registration.UpdateMediaResult>?)
      }
    }
  }
}
