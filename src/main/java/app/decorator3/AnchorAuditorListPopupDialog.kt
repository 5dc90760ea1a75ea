/*
 * Shows a live channel's audience in a bottom sheet, above up to three fans-rank avatars.
 * Construction wires the list and starts the first audience request and a rank request. Each
 * audience page is added to the adapter, and a changed id set is sent off for decorator data. A
 * scroll that comes to rest schedules a check that loads the next page. Meanwhile loading,
 * nextPageId and hasNext keep requests one at a time and end them after the last page.
 */
package app.decorator3

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.PresenceIndicator
import app.common.LogBuffer
import app.common.bindUrl
import app.common.dp
import app.common.formatCredit
import app.common.levelIcon
import app.databinding.LiveRoomUserBinding
import app.image.setVisibleOrGone
import app.live.LiveApi
import app.live.requestLiveAudiences
import app.network2.BaseResponseHandler
import strings.StringResources
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorsavio.meet.R
import com.jakewharton.rxrelay3.BehaviorRelay
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.RoomAudiencesList
import com.pelrito.meet.biz.live.RoomUserInfo
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget
import com.pelrito.meet.network.BaseResponse
import decorator.UserDecoratorManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean

class AnchorAuditorListPopupDialog(
    context: Context,
    val channelId: String,
    val broadcaster: UserInfo
) : BottomSheetDialog(context, R.style.Widget_App_BottomSheet) {
    val adapter: AuditorListAdapter = AuditorListAdapter()
    val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
    val auditorCountView: TextView
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set before an audience request and cleared in both the response and error paths, so a scroll
     * that settles while a page is in flight starts no second request.
     */
    val loading = AtomicBoolean(false)
    /**
     * Null until a page with data arrives; the response handler uses that null to spot the first
     * page, then stores the server's id for the following request.
     */
    var nextPageId: String? = null
    var hasNext = true
    val fansRankLayout: ViewGroup
    /**
     * Starts false and gets true from the first audience page that has data; as a BehaviorRelay it
     * hands its latest value to later subscribers such as AuditorRankCallback.
     */
    val hasMoreSubject: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    val disposables = CompositeDisposable()
    val topAvatars: List<MutilAvaterWidget>

    init {
        val onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a scroll that has come to rest schedules the check, 500 ms later;
                // DelayedTask kind 0 then calls fetchAuditors only if the last visible row is the
                // last item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handler.postDelayed(DelayedTask(this@AnchorAuditorListPopupDialog, 0), 500)
                }
            }
        }
        val view = LayoutInflater.from(context)
            .inflate(R.layout.metulive_popup_anchor_auditor_list, null, false)
        setContentView(view)

        view.findViewById<TextView>(R.id.tv_fans_rank).text = StringResources.getString("fans_rank")
        view.findViewById<RecyclerView>(R.id.recycler)
            .apply {
                layoutManager = this@AnchorAuditorListPopupDialog.layoutManager
                adapter = this@AnchorAuditorListPopupDialog.adapter
                addOnScrollListener(onScrollListener)
            }
        auditorCountView = view.findViewById(R.id.tv_auditor_count)
        fansRankLayout = view.findViewById(R.id.layout_fans_rank)
        fansRankLayout.setVisibleOrGone(false)
        fansRankLayout.setOnClickListener(FansRankClickListener(context, this))
        topAvatars = listOf<MutilAvaterWidget>(
            view.findViewById(R.id.iv_rank_no1),
            view.findViewById(R.id.iv_rank_no2),
            view.findViewById(R.id.iv_rank_no3),
        )

        // Both requests start from construction, so their responses may arrive in either order;
        // AuditorRankCallback waits on hasMoreSubject to cover that.
        fetchAuditors()
        LiveApi.fetchRankPage(
            broadcaster.userId,
            1,
            3,
            AuditorRankCallback(this)
        )
    }


    fun fetchAuditors() {
        // While a page is in flight, or after a response with hasNext false, the call returns at
        // once; otherwise it asks for up to 20 records starting from nextPageId.
        if (!loading.get() && hasNext) {
            loading.set(true)
            requestLiveAudiences(channelId, nextPageId, 20, object : BaseResponseHandler<BaseResponse<RoomAudiencesList>>() {
                override fun onResponse(t: BaseResponse<RoomAudiencesList>?) {
                    super.onResponse(t)
                    // Null data leaves nextPageId and hasNext unchanged but still clears loading
                    // below, so the next settled scroll asks for the same page again.
                    val data = t?.data
                    if (data != null) {
                        // A null nextPageId marks the first page, which releases the rank
                        // callback's wait through hasMoreSubject.
                        if (nextPageId == null) {
                            hasMoreSubject.accept(true)
                        }
                        nextPageId = data.nextPageId
                        auditorCountView.text =
                            String.format(StringResources.getString("title_auditor"), data.totalCount)
                        val records = data.records
                        if (records != null) {
                            if (data.currentPage == 1) {
                                adapter.items.clear()
                            }
                            adapter.items.addAll(records)
                            val newUserIds =
                                adapter.items.mapNotNull { record -> record.userId }

                            // The ids count as unchanged only when a stored list exists, has the
                            // same size and holds every new id. Example: a first page of 20
                            // against an empty store gives true; a second page makes 40 ids
                            // against 20 stored, so it is true again and all 40 ids are requested
                            // anew.
                            val hasChange =
                                if (adapter.userIds.isNotEmpty() && newUserIds.size == adapter.userIds.size && newUserIds.all { id -> adapter.userIds.contains(id) }) {
                                false
                            } else {
                                adapter.userIds.clear()
                                adapter.userIds.addAll(newUserIds)
                                true
                            }

                            LogBuffer.Default.logDebug(
                                "AnchorAuditorListPopupDialog",
                                "getUserDecoratorByList hasChange=$hasChange"
                            )
                            if (hasChange) {
                                // Rows bound after this point skip setUserId until highlightSelf
                                // is set true again.
                                adapter.highlightSelf = false
                                UserDecoratorManager.instance.requestUserDecorators(
                                    ArrayList(newUserIds),
                                    DecoratorCallback(adapter)
                                )
                            }

                        }
                        hasNext = data.hasNext
                    }
                    loading.set(false)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    loading.set(false)
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the rank callback's wait on hasMoreSubject; once disposed, a CompositeDisposable
        // also disposes at once anything added to it later.
        disposables.dispose()
    }

    inner class AuditorListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items: ArrayList<RoomUserInfo> = arrayListOf()
        var userIds = arrayListOf<String>()
        /**
         * Pool of decorator ImageViews taken out of rows on rebind, shared by all rows of this
         * adapter.
         */
        val imageViewCache = ArrayList<ImageView>(20)
        @JvmField var highlightSelf: Boolean = false
        val statusMapper = PresenceIndicator()
        val marginParams: ViewGroup.MarginLayoutParams by lazy {
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 14.dp().toInt()
            ).apply {
                this.rightMargin = 4.dp().toInt()
                this.topMargin = 2.dp().toInt()
                this.bottomMargin = 2.dp().toInt()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: LiveRoomUserBinding = LiveRoomUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return AuditorViewHolder(binding).apply {
                binding.ivAvatar.setOnClickListener(
                    AuditorItemClickListener(
                        binding,
                        this@AuditorListAdapter,
                        this
                    )
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as AuditorViewHolder).let {
                val data = items[position]
                it.binding.roomUserInfo = data

                // The level icon shows only for userType 1 with a non-null icon; any other row
                // hides it, clearing what a recycled view showed.
                val levelIcon = data.level.levelIcon()
                if (data.userType == 1 && levelIcon != null) {
                    it.binding.firstIcon.visibility = View.VISIBLE
                    it.binding.firstIcon.setImageResource(levelIcon)
                } else {
                    it.binding.firstIcon.visibility = View.GONE
                }

                it.binding.badgeImage.let { view ->
                    statusMapper.setStatus(data.status)
                    view.setImageResource(statusMapper.dotDrawable)
                }

                if (highlightSelf && userIds.contains(data.userId)) {
                    it.binding.ivAvatar.setUserId(data.userId)
                }

                data.userDecoratorLabels?.aristocraticLabel?.let { label ->
                    it.binding.ivMedalsLabels1.setVisibleOrGone(true)
                    it.binding.ivMedalsLabels1.bindUrl(label.sourceUrl)
                } ?: kotlin.run {
                    it.binding.ivMedalsLabels1.setVisibleOrGone(false)
                }

                // Child 0 of flexLayout stays; every child after it came from an earlier bind and
                // is removed before the new labels are added.
                if (it.binding.flexLayout.childCount > 1) {
                    // 缓存View
                    for (i in 1 until it.binding.flexLayout.childCount) {
                        // Index 1 is read on each pass because every removal shifts the next child
                        // down. Example: 3 children give two passes, leaving only child 0 and
                        // putting two ImageViews in the pool.
                        val childView = it.binding.flexLayout.getChildAt(1)
                        if (childView is ImageView) {
                            imageViewCache.add(childView)
                        }
                        it.binding.flexLayout.removeView(childView)
                    }
                }

                // Each extra label reuses a pooled view, cleared of its old image before the new
                // URL is bound, or a new ImageView when the pool is empty.
                data.userDecoratorLabels?.extraDecoratorLabel?.forEach { item ->
                    val imageView =
                        if (imageViewCache.isNotEmpty()) imageViewCache.removeAt(0)
                            .apply { setImageDrawable(null) } else ImageView(context)
                    imageView.bindUrl(item.sourceUrl)
                    it.binding.flexLayout.addView(imageView, marginParams)
                }
                it.binding.nameText.text = formatCredit(data.credit ?: 0L)
            }
        }


        override fun getItemCount(): Int = items.size

        inner class AuditorViewHolder(val binding: LiveRoomUserBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
