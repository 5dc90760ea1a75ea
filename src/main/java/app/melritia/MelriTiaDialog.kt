/*
 * Builds a bottom-sheet card for one live-room user and sets up its views by whether that user is
 * the signed-in account, an anchor or someone else. All the work happens in the constructor. It
 * binds the user to the layout, picks the view mode and starts the user-relation, user-info,
 * decorator and gift requests. It then attaches click handlers that either dismiss the sheet or
 * pass the user to onProfileChanged and onFollowStateChanged. Gift lists reach the screen through
 * giftsSubject; that subscription and the gift request are both held in disposables and released
 * on dismiss.
 */
package app.melritia

import app.account.AccountManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorsavio.meet.R
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.LiveGiftReceived
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.UserInfoExtra
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveTraceLog
import com.pelrito.meet.network.BaseResponse
import com.youth.banner.Banner
import com.youth.banner.util.ScrollSpeedManger
import app.databinding.MelriTiaPopupBinding
import common.setVisible
import common.isSuccessful
import com.pelrito.meet.biz.live.DecoratorItem
import kotlin.jvm.internal.Ref
import app.friend.FriendCache
import app.retrofit.RetrofitProvider
import strings.StringResources
import app.image.setVisibleOrGone
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.live.LiveApi
import app.live.LiveRoomApi
import app.live.LiveRoomCallbacks
import live.ResponseCallback
import app.live.rank.FansRankAdapter
import app.live.rank.RankBannerAdapter
import app.network2.SocialApi

/**
 * user is mutable and is read again on every click and by isFollowed, so reassigning it changes
 * what later handlers act on. The layout binding, however, is set only once in init.
 */
class MelriTiaDialog(
  context: Context,
  presenter: LiveRoomCallbacks?,
  var user: LiveRoomMsgLinkDataUser?
) : BottomSheetDialog(context, R.style.Widget_App_BottomSheet) {

  val binding: MelriTiaPopupBinding
  private val disposables = CompositeDisposable()
  /**
   * As a BehaviorRelay it replays the latest list to any new subscriber, so a list pushed before
   * subscription is not lost.
   */
  val giftsSubject = BehaviorRelay.create<List<LiveGiftReceived>>()
  val idPrefix = "ID: "
  private val followState: PublishRelay<Boolean> = PublishRelay.create()
  val followingSubject: PublishRelay<Boolean> = PublishRelay.create()
  val loadingSubject: PublishRelay<Boolean> = PublishRelay.create()

  /**
   * Only assigned when the user is an anchor; it stays null for the other two modes.
   */
  var charmAdapter: FansRankAdapter? = null

  var onProfileChanged: ((LiveRoomMsgLinkDataUser) -> Unit)? = null
  /**
   * Invoked only from an avatar tap while the user is not followed; once followed, that tap does
   * nothing.
   */
  var onFollowStateChanged: ((LiveRoomMsgLinkDataUser) -> Unit)? = null

  init {
    binding = MelriTiaPopupBinding.inflate(LayoutInflater.from(context))
    setContentView(binding.root)
    setCanceledOnTouchOutside(true)

    // This writes to the object the caller passed in, so the zeroed income is also visible outside
    // the dialog.
    user?.income = 0
    binding.msgLinkData = user
    // Applies the bound user to the views immediately instead of on the next frame.
    binding.executePendingBindings()

    // 0: own profile, 1: anchor, 2: any other user
    val currentIndex = when {
      // With no signed-in account the comparison is against an empty value, so a user with a real
      // id falls through to the anchor or other-user branches.
      user?.userId == AccountManager.accountInfo?.userInfo.let { if (it != null) it.userId else "" } -> 0
      user?.userType == 2 -> 1
      else -> 2
    }
    binding.currentIndex = currentIndex
    // groupFunctions only gets its visibility near the end of init, so this early call acts on
    // whatever visibility the layout declares.
    updateFollowButton()
    binding.avatarImage.setOnClickListener {
      if (!isFollowed()) {
        user?.let { onFollowStateChanged?.invoke(it) }
      }
    }

    binding.coverImage.setOnClickListener {
      user?.let { onProfileChanged?.invoke(it) }
    }

    binding.groupUserDetail2.setVisible(binding.currentIndex == 2 || binding.currentIndex == 0)
    binding.groupUserDetail.setVisible(binding.currentIndex == 1)
    bindCountryFlag()
    user?.userId?.let { userId ->
      val userInfo = Ref.ObjectRef<Result<BaseResponse<UserInfo>?>?>()
      val userInfoExtra = Ref.ObjectRef<Result<BaseResponse<UserInfoExtra>?>?>()

      SocialApi.getUserRelation(userId, UserInfoRequestCallback(userInfo, this, userInfoExtra))
      LiveApi.fetchUserInfo(userId, UserExtraRequestCallback(userInfoExtra, this, userInfo))
    }

    binding.levelIcon.setOnClickListener {
      dismiss()
    }
    binding.flagIcon.setOnClickListener {
      dismiss()
    }

    // Own and other-user profiles hide these icons; their dismiss listeners above still exist but
    // cannot be tapped.
    if (currentIndex == 2 || currentIndex == 0) {
      binding.levelIcon.visibility = View.GONE
      binding.flagIcon.visibility = View.GONE
    }
    // The vertical banner turns a page every 6000 ms with a 100 ms scroll, starting from an empty
    // list.
    binding.topBanner.apply {
      setOrientation(Banner.VERTICAL)
      setLoopTime(6000L)
      setScrollTime(100)
      ScrollSpeedManger.reflectLayoutManager(this)
      setAdapter(RankBannerAdapter(currentIndex, ArrayList())
        .apply {
          onLabelClick = RankLabelClickHandler(this@MelriTiaDialog)
        })
    }
    if (currentIndex == 1) {
      binding.bannerAnchorCharm.apply {
        setOrientation(Banner.VERTICAL)
        setLoopTime(6000L)
        setScrollTime(100)
        ScrollSpeedManger.reflectLayoutManager(this)
        // Seeded with a single 0L entry so the banner has an item to show before real data
        // arrives.
        val rankAdapter = FansRankAdapter(arrayListOf<Number>(0L))
        charmAdapter = rankAdapter
        setAdapter(rankAdapter)
        setOnBannerListener { _, _ ->
          dismiss()
        }
      }
      binding.bannerAnchorCharm.setVisibleOrGone(currentIndex == 1)
    } else {
      // Only non-anchor profiles make this icon dismiss the sheet.
      binding.effectIcon.setOnClickListener {
        dismiss()
      }
    }

    // The same list instances go to the gallery dialogs and to DecoratorListCallback, so each
    // gallery shows whatever its list holds at the moment of the tap.
    val panelEntrance = ArrayList<DecoratorItem>()
    val panelMedal = ArrayList<DecoratorItem>()

    binding.overlayView.setOnClickListener {
      DecorateGalleryDialog(context, panelEntrance).show()
    }
    binding.idText.text = StringResources.getString("decorate_gallery_title")
    binding.borderView.setOnClickListener {
      DecorateGalleryDialog(context, panelMedal).show()
    }

    // Anchor profiles request a shorter list of decorator types than the other two modes.
    val decoratorTypes = when (currentIndex == 1) {
      true -> listOf(1, 6, 7, 8, 10)
      false -> listOf(1, 2, 3, 4, 5, 6, 7, 8, 10)
    }

    // Decorations are requested only when the user and its userId are present.
    user?.userId?.let { LiveApi.fetchDecorators(it, false, decoratorTypes, DecoratorListCallback(this, panelMedal, panelEntrance)) }

    // filterNotNull drops null entries, and observeOn moves rendering to the main thread, so lists
    // may be pushed from any thread.
    disposables.add(
      giftsSubject.observeOn(AndroidSchedulers.mainThread())
        .map { it.filterNotNull() }
        .subscribe { binding.gifts.setGiftsReceived(it, false) }
    )

    binding.subtitleText.text = when (currentIndex == 1) {
      true -> StringResources.getString("user_dialog_gift_anchor")
      false -> StringResources.getString("user_dialog_gift")
    }

    binding.linearLayout.setOnClickListener {
      user?.let { onProfileChanged?.invoke(it) }
    }

    // Shows the gifts group and publishes the list to giftsSubject on a successful answer.
    val giftsCallback = GiftListCallback(this)
    // The gift request requires a non-null user at this point.
    val giftsUserId = user!!.userId
    val liveRoomApi = RetrofitProvider.createService("https://live.service.example", "HOST", LiveRoomApi::class.java)
    val accountInfo = AccountManager.accountInfo
    // Signed-out users send an empty token; otherwise the header value is "Bearer " followed by
    // the account token.
    val token = if (accountInfo != null) "Bearer ${accountInfo.token}" else ""
    // Anchors load the gifts they received; other users load their gift records.
    val subscription = when (currentIndex == 1) {
      true -> {
        liveRoomApi.getReceivedGifts(token, giftsUserId)
      }
      false -> {
        liveRoomApi.getGiftRecords(token, giftsUserId)
      }
    }
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe({
        giftsCallback.onResponseBase(it)
      }, {
        giftsCallback.onError(it)
      })
    // Wrapping it with Disposable.fromAction lets the rxjava3 composite cancel the request on
    // dismiss.
    disposables.add(io.reactivex.rxjava3.disposables.Disposable.fromAction { subscription.dispose() })

    binding.groupFunctions.setVisible(currentIndex == 1)
    // The follow group is hidden whenever the user already counts as followed.
    binding.groupFollow.setVisibleOrGone(!isFollowed())
  }

  /**
   * A valid cache entry can only report followed. If the cache says not followed but user.isFollow
   * is true, the result is still true.
   */
  private fun isFollowed(): Boolean {
    val cachedState = user?.userId?.let { userId -> FriendCache.getFollowState(userId) }
    return (cachedState != null && cachedState.valid && cachedState.followed) || user?.isFollow == true
  }

  /**
   * && binds tighter than ||, so the status text shows for any anchor profile, or for the own
   * profile when the signed-in account has userType 2.
   */
  fun bindCountryFlag() {
    with(binding.status_text) {
      visibility = if (binding.currentIndex == 1 ||
        binding.currentIndex == 0 && AccountManager.accountInfo?.let { it.userInfo!!.userType == 2 } == true
      ) View.VISIBLE else View.GONE
    }
    with(binding.country_flag) {
      // Country names must match exactly; a null, unlisted or unresolvable country falls back to
      // the default subtag drawable.
      setImageDrawable(
        when (user?.country) {
          "Costa Rica" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_costa_rica)
          "Mexico" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_mexico)
          "European Union" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_european_union)
          "Turkey" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_turkey)
          "Morocco" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_morocco)
          "Australia" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_australia)
          "Bangladesh" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_bangladesh)
          "Nigeria" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_nigeria)
          "Colombia" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_colombia)
          "Philippines" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_philippines)
          "Azerbaijan" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_azerbaijan)
          "Nicaragua" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_nicaragua)
          "Ecuador" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_ecuador)
          "Russian Federation" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_russian_federation)
          "Togo" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_togo)
          "Egypt" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_egypt)
          "India" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_india)
          "Syria" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_syria)
          "Malaysia" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_malaysia)
          "Kazakhstan" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_kazakhstan)
          "Saudi Arabia" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_saudi_arabia)
          "Tunisia" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_tunisia)
          "Venezuela" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_venezuela)
          "Pakistan" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_pakistan)
          "Thailand" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_thailand)
          "Ukraine" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_ukraine)
          "Belarus" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_belarus)
          "Indonesia" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_indonesia)
          "Lebanon" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_lebanon)
          "Brazil" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_brazil)
          "United Arab Emirates" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_united_arab_emirates)
          "Vietnam" -> ContextCompat.getDrawable(context, R.drawable.ic_live_wall_country_vietnam)
          else -> null
        } ?: ContextCompat.getDrawable(context, R.drawable.ic_live_wall_subtag_default),
      )
    }
    // Selecting the view lets a TextView set to marquee ellipsizing start scrolling.
    binding.tag_text.isSelected = true
  }

  /**
   * Does nothing unless the functions group is visible. Otherwise it switches between the grey
   * followed style with the follow group hidden and the primary-coloured follow style with it
   * shown.
   */
  fun updateFollowButton() {
    if (binding.groupFunctions.visibility != View.VISIBLE) return
    if (isFollowed()) {
      binding.avatarImage.setImageResource(R.color.color_E4E4E4)
      binding.ivFollow.setVisible(false)
      binding.locationText.text = StringResources.getString("live_userinfo_unfollow")
      binding.locationText.setTextColor(binding.locationText.resources.getColor(R.color.color_999999, null))
      binding.groupFollow.setVisibleOrGone(false)
    } else {
      binding.avatarImage.setImageResource(R.color.live_pop_userinfo_follow_bg)
      binding.ivFollow.setVisible(true)
      binding.locationText.text = StringResources.getString("follow")
      binding.locationText.setTextColor(binding.locationText.resources.getColor(R.color.color_primary, null))
      binding.groupFollow.setVisibleOrGone(true)
    }
  }

  /**
   * init runs only once, so after this the dialog has no live gift subscription even if it is
   * shown again.
   */
  override fun dismiss() {
    super.dismiss()
    disposables.dispose()
  }

  companion object {

    private val typeOrder by lazy { arrayOf(1, 5, 4, 3, 2) }

    /**
     * Reports nothing until both results are present, so it must be called after each request
     * completes in order to log exactly once the pair is known.
     */
    fun traceUserInfoResult(
        dialog: MelriTiaDialog,
        result1: Result<BaseResponse<UserInfo>?>?,
        result2: Result<BaseResponse<UserInfoExtra>?>?,
    ) {
      if (result1 == null || result2 == null) return
      // Success needs both calls to have completed and both response bodies to pass isSuccessful.
      // For example, a completed user-info call whose body fails isSuccessful logs code -102 with
      // the failure message, while full success logs code 0 and no message.
      val result = result1.isSuccess
        && result1.getOrNull()?.isSuccessful() == true
        && result2.isSuccess
        && result2.getOrNull()?.isSuccessful() == true
      val logType = LiveLogEvent2.ViewUserInfoTotal
      val log = LiveTraceLog.LiveTraceLogFactory.createWithCode(
        if (!result) -102 else 0,
        if (!result) "at least one request failed" else null
      )
      // The log type, subtype and event fields all come from the ViewUserInfoTotal event; only the
      // trace log varies with the result.
      LiveLogServer.report(
        logType.log_type,
        logType.subtype,
        "event",
        false,
        log,
        null,
        logType.event_type,
        logType.event_name
      )
    }
  }
}
