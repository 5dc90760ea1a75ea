/*
 * Bottom-anchored dialog where the user picks gift tabs, browses each tab's gifts and sends them,
 * grouping repeated sends of one gift into a combo. Construction fetches tab definitions;
 * setupTabs then builds the tab strip and pager and loads the first tab's gifts, and later tab
 * clicks load and cache each tab's list. sendGift checks the diamond balance, deducts the cost
 * locally, starts or extends the combo request and queues requests in pendingGifts.
 * checkPendingGift posts a delayed task unless one is pending. When the combo timer runs out,
 * onDelay closes the combo and queues its final totals.
 */
package app.gift

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountManager
import app.common.LogBuffer
import app.chat3.ActionClickListener
import app.chat3.DispatchClickListener
import app.databinding.GiftPanelBinding2
import app.detail.presenter.GiftPopClickListener
import app.detail.presenter.LiveClickListener
import app.live.LiveRoomEvents
import app.live.recharge.DiamondAccountRepository
import strings.StringResources
import app.meltaren.RechargePopup
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.GiftTab
import com.pelrito.meet.biz.live.SendGiftReq
import com.pelrito.meet.biz.live.bean.GiftItemBean
import com.pelrito.meet.biz.live.logger.BaseEventData
import com.pelrito.meet.biz.live.logger.LiveGiftPopSwitchLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.popup.combo.ComboEvent
import com.pelrito.meet.biz.live.popup.combo.UserGiftBean
import com.pelrito.meet.biz.live.popup.giftpanel.ComboLayout
import com.pelrito.meet.widget.DpUtils
import liveroom.TaskRunnable
import java.util.UUID

class GiftPanelDialog(
    var activity: Activity?,
    val showLuckyTab: Boolean
) : Dialog(activity!!, R.style.LiveRoomTran) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Inflated at construction from the activity; activity must be non-null, or the superclass
     * call already throws.
     */
    @JvmField var binding: GiftPanelBinding2 = GiftPanelBinding2.inflate(LayoutInflater.from(activity))

    @JvmField var pageAdapter: GiftPanelAdapter? = null

    /**
     * Receives its counts, selection listener and dismiss listener only when the tab fetch
     * returns.
     */
    var tabsPopup: GiftCountPopup = GiftCountPopup(this.context)

    var logSource: String? = null
    var comboGiftItem: GiftItemBean? = null
    /**
     * Set when checkPendingGift posts its delayed task; while it is true, further checks only log
     * the queue.
     */
    var pendingCheck = false
    var currentTabName: String? = null

    /**
     * One object spans all repeated sends of the same gift, with amount growing by one batch per
     * send.
     */
    var comboRequest: SendGiftReq? = null

    /**
     * 450 dp converted to pixels, used as the window height in show.
     */
    val panelHeight = DpUtils.dpToPx(context, 450F).toInt()

    var channelId: String? = null
    /**
     * Keyed by tab name and filled by selectTab's load callback.
     */
    var tabGiftCache = HashMap<String, List<GiftItemBean>>()
    var tabs: ArrayList<GiftTab> = ArrayList()
    var batchAmounts: List<Int>? = ArrayList()
    var callChannelName: String? = null
    /**
     * Only values above zero trigger a delayed selectTab in show, since setupTabs already shows
     * page 0.
     */
    var initialTab: Int? = null
    var receiverId: String? = null
    var selectedGift: GiftItemBean? = null
    var dismissOnSend = true
    /**
     * A combo request is added once when it starts and again when its timer ends with comboState
     * false.
     */
    val pendingGifts = ArrayList<SendGiftReq?>()
    val handler = Handler(Looper.getMainLooper())

    init {
        // the layout's root view: the binding's field "root" is the panel inside it
        setContentView(binding.getRoot())
        setCanceledOnTouchOutside(true)
        binding.titleText.setOnClickListener(GiftPopClickListener(this, 2))
        binding.interceptLayout.comboLayout = binding.comboLayout
        binding.comboLayout.visibility = View.GONE
        binding.comboLayout.setOnClickListener(LiveClickListener(this, 4))
        binding.comboLayout.startDownProgress = binding.progressView
        // Fired when the combo timer ends: an active request folds its amount into lastCount,
        // zeroes amount and is queued again. Example: lastCount 0, amount 5 becomes lastCount 5,
        // amount 0.
        binding.comboLayout.comboDelayListener = (object : ComboLayout.ComboDelayListener {
            override fun onDelay() {
                LogBuffer.instance.logWarning("GiftPanelPopupDialog2", "endCombo=" + ".....")
                if (comboRequest != null && comboRequest!!.comboState) {
                    comboRequest!!.comboState = (false)
                    comboRequest!!.lastCount = (comboRequest!!.lastCount + comboRequest!!.amount)
                    comboRequest!!.amount = (0)
                    pendingGifts.add(comboRequest)
                    checkPendingGift()
                }
                comboRequest = null
                comboGiftItem = null
                // With the combo cleared, the selected item of every tab's list is redrawn.
                val pageAdapter = pageAdapter
                if (pageAdapter != null) {
                    for (index in 0..<pageAdapter.count) {
                        val giftListAdapter = pageAdapter.pageAdapters[pageAdapter.tabs!![index].name]
                        if (giftListAdapter != null) {
                            giftListAdapter.notifyItemChanged(giftListAdapter.selectedPosition)
                        }
                    }
                }
            }
        })
        binding.secondLayout.setOnClickListener(DispatchClickListener(this, 2))
        val giftsReceivedCallback: GiftRepository.GiftTabsCallback =
            object : GiftRepository.GiftTabsCallback {
                // Unless showLuckyTab is set, tabs whose value is "lucky" are dropped before
                // setupTabs.
                public override fun onTabsReceived(tabsValues: List<GiftTab>, sortedBatchAmounts: List<Int>?
                ) {
                    if (showLuckyTab) {
                        setupTabs(tabsValues)
                    } else {
                        val filteredTabs: MutableList<GiftTab> = ArrayList<GiftTab>()
                        for (tab in tabsValues) {
                            if (tab.value != "lucky") {
                                filteredTabs.add(tab)
                            }
                        }

                        setupTabs(filteredTabs)
                    }
                    batchAmounts = sortedBatchAmounts
                    tabsPopup.showCounts(sortedBatchAmounts)
                    tabsPopup.listener = GiftBatchSelector(this@GiftPanelDialog)
                    tabsPopup.setOnDismissListener(ArrowResetListener(this@GiftPanelDialog))
                }
            }

        GiftRepository.fetchTabs(giftsReceivedCallback)
        binding.firstLayout.setOnClickListener(ActionClickListener(this, 2))
        binding.contentLayout.setOnClickListener(app.call.event.NoopClickListener())
    }

    private fun setupTabs(gifts: List<GiftTab>) {
        // An empty result adds a default "gift" tab without clearing, so tabs[0] below always
        // exists; a non-empty result replaces tabs entirely.
        if (gifts.isEmpty()) {
            val defaultTab = GiftTab()
            defaultTab.name = StringResources.getString("gift")
            defaultTab.value = "gift"
            tabs.add(defaultTab)
        } else {
            tabs.clear()
            for (gift in gifts) {
                tabs.add(gift)
            }
        }
        val adapter = GiftTabAdapter(this.activity!!, tabs)
        val layoutManager = LinearLayoutManager(getContext())
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adapter)
        // The click, load and page-change listeners get the incoming list, not tabs; for an empty
        // incoming list selectTab's index check fails and it only moves the pager.
        adapter.listener = GiftTabAdapter.OnTabClickListener { index -> selectTab(index, gifts) }
        pageAdapter = GiftPanelAdapter(
            tabs,
            GiftItemListener(this)
        )
        binding.viewPager.setAdapter(pageAdapter)
        binding.viewPager.setCurrentItem(0)
        val firstTabValue = tabs[0].value ?: "gift"
        val firstTabName = tabs[0].name ?: "gift"
        // Starting name for the "old -> new" switch log in selectTab.
        currentTabName = firstTabName
        val giftsLoadedListener = GiftTabsLoadedListener(
            this, gifts
        )
        // The first tab's gifts are requested by its value, falling back to "gift".
        GiftRepository.loadGifts(firstTabValue, giftsLoadedListener)
        binding.viewPager.addOnPageChangeListener(
            GiftPageChangeListener(gifts, this, adapter)
        )
        // A limit equal to the tab count keeps every created page attached.
        binding.viewPager.setOffscreenPageLimit(tabs.size)
    }

    /**
     * tabValue is looked up in pageAdapters, which is keyed by tab name; an unknown key leaves
     * every list unchanged. Without the lucky tab, gifts of type 1 are removed first.
     */
    fun updateGiftList(tabValue: String, gifts: ArrayList<GiftItemBean>) {
        if (showLuckyTab) {
            if (pageAdapter != null && pageAdapter!!.pageAdapters[tabValue] != null) {
                val adapter = pageAdapter!!.pageAdapters[tabValue]!!
                adapter.gifts = gifts
                adapter.notifyDataSetChanged()
            }
        } else {
            if (pageAdapter == null) {
                return
            }
            val filteredGifts = ArrayList<GiftItemBean>()
            for (gift in gifts) {
                if (gift.type != 1) {
                    filteredGifts.add(gift)
                }
            }

            if (pageAdapter!!.pageAdapters[tabValue] == null) {
                return
            }
            val adapter = pageAdapter!!.pageAdapters[tabValue]!!
            adapter.gifts = filteredGifts
            adapter.notifyDataSetChanged()
        }
    }

    fun checkPendingGift() {
        if (pendingCheck) {
            LogBuffer.instance.logWarning(
                "GiftPanelPopupDialog2",
                " delayCheckPendingGift wait for run postBatchSendGif=" + pendingGifts
            )
        } else {
            pendingCheck = true

            // Calls made during the 1600 ms wait do not post again.
            handler.postDelayed(TaskRunnable(this,1), 1600L)
        }
    }

    fun clickRecharge(source: String?, isTrial: Boolean) {
        LiveLogServer.logEvent(LiveLogEvent.LiveGiftPopClickRecharge, BaseEventData())
        // A null source is passed as an empty string.
        RechargePopup.showDialog(this.activity!!, isTrial, "live_gift_panel", "", source ?: "", true)
    }

    /**
     * Out-of-range indexes skip logging and loading but still move the pager. A name change is
     * logged as "old -> new" only when logSource is set; otherwise the event carries null data.
     */
    fun selectTab(index: Int, gifts: List<GiftTab>) {
        if (index < gifts.size) {
            val tab = gifts[index]
            val tabKey: String = tab.value ?: ""
            val tabValue: String = tab.name ?: ""

            if (tabValue != currentTabName) {
                LiveLogServer.logEvent(
                    LiveLogEvent.LiveGiftPopSwitch,
                    if (logSource != null) LiveGiftPopSwitchLog(
                        logSource!!,
                        "$currentTabName -> $tabValue"
                    ) else null
                )
                currentTabName = tabValue
            }
            // A cached non-empty list just switches pages; otherwise the gifts are fetched by the
            // tab's value, stored under its name, and the pager moves at once below without
            // waiting for the fetch.
            if (tabGiftCache.containsKey(tab.name) && !tabGiftCache[tabValue]!!
                    .isEmpty()
            ) {
                binding.viewPager.setCurrentItem(index)
                return
            } else {
                val giftsLoadedCallback: GiftRepository.GiftListCallback =
                    object : GiftRepository.GiftListCallback {
                        override fun onGiftsReceived(gifts: ArrayList<GiftItemBean>) {
                            updateGiftList(tabValue, gifts)
                            tabGiftCache[tabValue] = gifts
                        }
                    }
                GiftRepository.loadGifts(tabKey, giftsLoadedCallback)
            }
        }
        binding.viewPager.setCurrentItem(index)
    }

    fun sendGift(giftItem: GiftItemBean) {
        LogBuffer.instance.logWarning(
            "GiftPanelPopupDialog2",
            "sendGift amount" + giftItem.defaultBatch + " ,giftItem.price" + giftItem.price
        )
        // Example: price 10 and defaultBatch 3 need 30 diamonds; price must be non-null here or
        // this throws.
        val needDiamonds = giftItem.price!!.toLong() * giftItem.defaultBatch
        LogBuffer.instance.logWarning("GiftPanelPopupDialog2", "sendGift amount needDiamonds=" + needDiamonds)
        // A short balance opens recharge, its source chosen by gift type 1, ends any active combo
        // and sends nothing.
        if (DiamondAccountRepository.availableDiamonds < needDiamonds) {
            clickRecharge(
                if (giftItem.type == 1)
                    "auto_not_enough_luck_gift"
                else
                    "auto_not_enough_gift", false
            )
            if (comboRequest != null) {
                comboRequest!!.comboState = (false)
                comboGiftItem = null
                binding.comboLayout.visibility = View.GONE
            }
            return
        }
        binding.svgaImage.startAnimation()
        (getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(100)
        // The local balance is lowered only when strictly greater than the cost: a balance of 30
        // for a cost of 30 passes the check above but stays 30 here.
        if (giftItem.price != null) {
            val totalCost = giftItem.price!!.toLong() * giftItem.defaultBatch
            val currentDiamonds = DiamondAccountRepository.availableDiamonds
            if (currentDiamonds > totalCost) {
                DiamondAccountRepository.availableDiamonds = currentDiamonds - totalCost
            }
        }
        updateDiamonds(DiamondAccountRepository.availableDiamonds)
        // The same gift code during an active combo adds one batch to the request already queued.
        // Example: amount 3 with batch 3 becomes 6.
        if (giftItem.giftCode == comboRequest?.giftCode && comboRequest!!.comboState) {
            comboRequest!!.amount = (comboRequest!!.amount +giftItem.defaultBatch)
        } else {
            // Otherwise any old combo ends, and a new request starts with a dash-free random combo
            // id, step and amount of one batch, and lastCount 0, then is queued.
            if (comboRequest != null) {
                comboRequest!!.comboState = (false)
                comboGiftItem = null
                binding.comboLayout.visibility = View.GONE
            }
            val request = SendGiftReq()
            request.comboId = (UUID.randomUUID().toString().replace("-", "", true))
            request.comboState = (true)
            request.giftCode = (giftItem.giftCode)
            request.channelId = (channelId)
            request.callChannelName = (callChannelName)
            request.fromUserId = (if (AccountManager.getAccountInfo() != null && AccountManager.getAccountInfo()!!
                    .userInfo != null
            ) (AccountManager.getAccountInfo()?.userInfo?.userId ?: "") else "")
            request.toUserId = (receiverId)
            request.step = (giftItem.defaultBatch.toLong())
            request.amount = (giftItem.defaultBatch.toLong())
            request.lastCount = (0L)
            request.lastComboTime = (System.currentTimeMillis())
            request.source = (0)
            comboRequest = request
            comboGiftItem = giftItem
            pendingGifts.add(request)
        }
        // The displayed count is amount plus lastCount, the running total for this combo id, and
        // the event is published on LiveRoomEvents.comboEvent.
        if (comboRequest != null) {
            val comboEvent = ComboEvent()
            comboEvent.comboId = (comboRequest!!.comboId)
            comboEvent.giftBean = (giftItem)
            comboEvent.lastComboTime = (comboRequest!!.lastComboTime)
            comboEvent.curNeedDisplayNum =
                (comboRequest!!.amount + comboRequest!!.lastCount)
            binding.strokeText.setTextContent((comboRequest!!.amount + comboRequest!!.lastCount).toString() + " ")
            binding.giftItem = (giftItem)
            binding.comboLayout.show()
            val user = UserGiftBean()
            user.senderName = (AccountManager.getNickname())
            user.senderUrl = (AccountManager.getAvatarUrl())
            user.senderId = (AccountManager.getUserId())
            LiveRoomEvents.comboEvent.accept(comboEvent)
        }
        // Each send asks for a pending check, which is skipped while one is already posted.
        checkPendingGift()
        if (dismissOnSend) {
            dismiss()
        }
    }

    fun updateDiamonds(diamonds: Long) {
        // Posting through the root view runs the label update on the main thread.
        binding.root.post(PriceUpdateTask(this, diamonds))
    }

    /**
     * Window size, gravity and padding apply only when a window exists; the balance refresh and
     * initial-tab selection run regardless.
     */
    override fun show() {
        val currentWindow = getWindow()
        if (currentWindow != null) {
            super.show()
            val layoutParams = currentWindow.getAttributes()
            // The panel is full width and pinned to the bottom at panelHeight.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = panelHeight
            layoutParams.gravity = Gravity.BOTTOM
            currentWindow.getDecorView().setPadding(0, 0, 0, 0)
            currentWindow.setAttributes(layoutParams)
        }
        DiamondAccountRepository.fetchDiamondAccount()
        // A tab index above 0 is selected 300 ms later through SelectTabTask.
        if ( initialTab != null && initialTab!! > 0) {
            binding.viewPager.postDelayed(
                (SelectTabTask(this,initialTab!!)) , 300
            )
        }
    }
}
