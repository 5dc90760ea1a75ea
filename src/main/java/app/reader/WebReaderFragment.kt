/*
 * Shows a web page inside a fragment. onCreateView reads the fragment arguments and the URL query
 * parameters into a WebReaderSource, picks an immersive or a themed-toolbar layout, wires the
 * DefaultWebview's listeners, JS bridge and event streams, then loads either the URL or inline
 * HTML. The page reports back through the listener interfaces this class implements: author bar,
 * follow state, option menu, go-back and close requests all go into the shared PageViewModel,
 * which the layout binding observes. trackingState pairs page-visit entries with exits across
 * resume, pause, back and close. mSource, mWebView and mWebReaderViewModel are lateinit and set
 * only in onCreateView, so any callback that touches them needs the view to exist first.
 */
package app.reader

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import app.analytics.EntryType
import app.analytics.EventType
import app.analytics.ExitType
import app.analytics.PageTracker2
import app.chat2.MultiCallbackHandler
import app.common.LogBuffer
import app.config.CallbackAdapter
import app.databinding.WebViewBinding4
import app.databinding.WebviewBaseBinding
import app.imageload.DrawableHelper
import app.jsbridge2.JsBridgeService
import app.launcher.CallbackDispatcher
import app.live.MultiEventConsumer
import com.uber.autodispose.AutoDispose
import app.base.BaseFragment
import app.jsbridge.JsBridgeService as JSBridge
import com.lorsavio.meet.R
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.live.logger.LiveEventTracker
import com.pelrito.meet.biz.reader.jsapi.DefaultWebviewBehaviorJSApiHandler.OptionMenu
import com.pelrito.meet.biz.reader.jsapi.DefaultWebviewBehaviorJSApiHandler.OptionMenuItem
import com.pelrito.meet.biz.reader.webview.DefaultWebview
import com.pelrito.meet.biz.reader.webview.PageAuthorBar
import com.pelrito.meet.biz.reader.webview.PageViewModel
import com.pelrito.meet.biz.reader.webview.WebReaderSource
import com.pelrito.meet.biz.reader.webview.WebReaderSource.FloatBubble
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.TimingLog
import com.pelrito.meet.widget.BottomNavigationBar
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.util.LanguageUtil
import links.UrlParams
import androidx.core.content.ContextCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import statusbar.StatusBarUtil

class WebReaderFragment : BaseFragment(), DefaultWebview.GoBackListener, DefaultWebview.AuthorBarListener, DefaultWebview.OptionMenuListener {
    override fun setFollowEnabled(followEnabled: Boolean) {
        // Follow is enabled (1) only when an author bar is present and followEnabled is true.
        // Without an author bar the state is forced to 0, so followEnabled=true with a null
        // authorBar still stores 0.
        mWebReaderViewModel.followState.set(if (mWebReaderViewModel.authorBar.get() != null) if (followEnabled) 1 else 0 else 0)
    }

    override fun setFollowStatus(followStatus: Int) {
        // The status is written into the existing author bar object. The observable's reference
        // does not change, so notifyChange is needed for bound views to refresh. Without an author
        // bar the call is dropped.
        if (mWebReaderViewModel.authorBar.get() != null) {
            mWebReaderViewModel.authorBar.get()!!.followStatus = followStatus
            mWebReaderViewModel.authorBar.notifyChange()
        }
    }

    lateinit var mToolbar: Toolbar
    lateinit var mWebView: DefaultWebview
    var container: FrameLayout? = null
    var titleView: TextView? = null
    lateinit var mSource: WebReaderSource
    /**
     * Fetched in onCreateView from this fragment's own viewModelStore, so it lives as long as the
     * fragment.
     */
    lateinit var mWebReaderViewModel: PageViewModel
    /**
     * Set in onPause and cleared in onResume, so "resumeForeground" is sent only when returning
     * from a pause, not on the first resume.
     */
    var paused = false
    /**
     * Last menu definition received from the page. updateMenuIcons reads its first item when the
     * toolbar menu holds exactly one entry.
     */
    public var optionMenu: OptionMenu? = null
    /**
     * A drawable resource id. -1 keeps the icon chosen by the layout or theme. It must be set
     * before onCreateView to take effect.
     */
    var navigationIconRes = -1
    /**
     * When false, showOptionMenu ignores every menu the page sends.
     */
    var menuEnabled = true
    /**
     * Copied into the web view once during onCreateView, so later changes don't reach the view.
     */
    var handleOverride = true
    /**
     * Time mark for the init timing log. It is reset after logging so later measurements start
     * from there.
     */
    var startTime: Long = -1
    /**
     * -1 means no visit is open and 1000 means a visit is open. trackPageResume opens a visit and
     * trackExit closes it.
     */
    var trackingState = -1
    /**
     * The URL handed to loadUrl. It stays null when inline content is loaded instead.
     */
    var lastUrl: String? = null

    /** When set, the host activity closes on back instead of going back in the page history. */
    var finishOnBack = false

    /** The web view, null until the view is created. */
    val webView: DefaultWebview? get() = if (::mWebView.isInitialized) mWebView else null

    init {
        HashMap<Any, Any>()
    }

    override fun trackPageResume() {
        // The tracking name is the page URL, or "localpage" when the URL is null or empty, as for
        // inline-HTML pages.
        var tName = if (!TextUtils.isEmpty(mSource.url)) mSource.url!! else ""
        if (TextUtils.isEmpty(tName)) {
            tName = "localpage"
        }
        val entryType: EntryType = EntryType.Resume
        // An entry is recorded only when no visit is open, so repeated resumes don't produce
        // duplicate entries before an exit.
        if (trackingState <= 0) {
            PageTracker2.trackEntry(entryType, tName)
            trackingState = 1000
            LiveEventTracker.startEvent(getPageName(), null)
        }
    }

    /**
     * The fully qualified class name, used as the live event key in trackPageResume.
     */
    override fun getPageName(): String {
        return this::class.java.name
    }

    /**
     * update the appearance of menus by web view content.
     *
     * @param menu
     */
    fun updateMenuIcons(menu: Menu?) {
        // With exactly one item, that item becomes an always-visible share icon when the page's
        // first item id equals "share", ignoring case. Any other single item, and every item of a
        // larger menu, goes to the overflow without an icon. The one-item branch assumes
        // optionMenu is set, as showOptionMenu does before calling here.
        if (menu != null && menu.size() > 0) {
            if (menu.size() == 1) {
                val items = optionMenu!!.items
                if (items != null) {
                    val share = "share".equals(items[0].id!!, ignoreCase = true)
                    val item: MenuItem? = menu.getItem(0)
                    if (share) {
                        if (item != null) {
                            val itemIcon = R.drawable._ic_share_white
                            if ("1" == mSource.theme || "2" == mSource.theme) {
                                // the coloured themes use the same share icon
                            }
                            item.setIcon(itemIcon)
                            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        }
                    } else {
                        if (item != null) {
                            item.setIcon(null)
                            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                        }
                    }
                }
            } else {
                for (i in 0 until menu.size()) {
                    val item: MenuItem? = menu.getItem(i)
                    if (item != null) {
                        item.setIcon(null)
                        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                    }
                }
            }
            // The menu is shown whenever the toolbar holds at least one item. A null or empty menu
            // hides it.
            mWebReaderViewModel.showMenu.set(true)
        } else {
            mWebReaderViewModel.showMenu.set(false)
        }
    }

    /**
     * Hands the picked files to the pending file chooser of the web view.
     */
    fun onFileChooserResult(uris: Array<Uri>?) {
        // Only a non-empty selection is delivered. The callback is then cleared, so one chooser
        // request is answered once. A null or empty array leaves the callback in place.
        if (uris != null && uris.size > 0) {
            val cb = mWebView.fileChooserCallback
            if (cb != null && uris != null) {
                cb.onReceiveValue(uris)
                mWebView.fileChooserCallback = null
            }
        }
    }

    /**
     * Types 1 and 2 always take a non-empty title. Type 0 takes it only when the source title is
     * empty. An empty title always falls back to the source title. Example: with source title
     * "News", updateTitle(0, "Page") changes nothing, and updateTitle(0, null) sets "News".
     */
    fun updateTitle(type: Int, title: String?) {
        val url = mSource.title
        if (LanguageUtil.isEmpty(title)) {
            mWebReaderViewModel.title.set(url)
        } else if (type == 0 && LanguageUtil.isEmpty(url) == true || type == 1 || type == 2) {
            mWebReaderViewModel.title.set(title)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        startTime = System.currentTimeMillis()
        val argument = arguments

        // Read the page parameters from the arguments.
        val source: WebReaderSource = WebReaderSource(this)
        // With arguments present, immersive and hideToolbar default to true, and the ims and chd
        // query parameters may override them below.
        if (argument != null) {
            source.immersive = true
            source.hideToolbar = true
            source.title = argument.getString("title")
            source.banJump = argument.getBoolean("ban_jump", false)
            source.showProgressBar = argument.getBoolean("show_progressbar", false)
            source.leftStatusBarArea = argument.getBoolean("left_statusbar_area", false)
            source.floatBubble = argument.getSerializable("float_bubble") as FloatBubble?
            val type: String = argument.getString("thm", "0")
            source.theme = type
            source.timingTag = argument.getString("sts", null)
            source.url = argument.getString("url")
            if (source.url != null && source.url!!.length != 0) {
                if (source.url!!.startsWith("http", false) == false) {
                    source.url = "http://" + source.url!!
                }

                // remove the last part, like #xxxxx
                val url: String =
                    if (source.url!!.contains("#")) source.url!!.substring(0, source.url!!.indexOf("#")) else source.url!!
                // Parameters are read from a copy with the #fragment removed, so fragment text
                // can't leak into the last parameter's value. The loaded URL keeps its fragment.
                // "1" sets ims or chd to true, any other non-empty value sets it to false, and an
                // absent parameter keeps the default.
                val ims: String? = UrlParams.getParam(url, "ims")
                if (ims != null && ims.isNotEmpty()) {
                    source.immersive = ims == "1"
                }
                val chd: String? = UrlParams.getParam(url, "chd")
                if (chd != null && chd.isNotEmpty()) {
                    source.hideToolbar = chd == "1"
                }
                val theme: String? = UrlParams.getParam(url, "thm")
                if (theme != null && theme.isNotEmpty()) {
                    source.theme = theme
                }
            }
            // Content is read even when a URL exists, but it is loaded only when the URL is null.
            source.content = argument.getString("content")
        }
        this.mSource = source
        // Uses the AndroidViewModelFactory against this fragment's store. It throws when the
        // fragment has no host activity or application.
        val hostActivity: Activity = activity
            ?: throw IllegalStateException("Can't create ViewModelProvider for detached fragment")
        val application = hostActivity.application
            ?: throw IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.")
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        mWebReaderViewModel = ViewModelProvider(viewModelStore, factory).get(PageViewModel::class.java)
        val root: View
        // The immersive layout gets the DrawableHelper back icon and a black overflow icon, and
        // does no status-bar theming. The base layout is themed below.
        if (this.mSource.immersive) {
            val translucentBinding: WebViewBinding4 = WebViewBinding4.inflate(inflater, container, false)
            val drawable: Drawable? = DrawableHelper.loadDrawable("_ic_back_detail.png")
            translucentBinding.toolbar.setNavigationIcon(drawable)
            mToolbar = translucentBinding.toolbar
            mWebView = translucentBinding.webView
            this.container = translucentBinding.container
            mWebView.immersive = true
            val moreIcon: Drawable? = ContextCompat.getDrawable(activity!!, R.drawable._ic_more_black)
            mToolbar.setOverflowIcon(moreIcon)
            root = translucentBinding.root
            translucentBinding.setLifecycleOwner(this)
            translucentBinding.setViewModel(mWebReaderViewModel)
            translucentBinding.executePendingBindings()

            activity!!.window.decorView
                .addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override
                    fun onViewAttachedToWindow(v: View) {
                    }

                    override
                    fun onViewDetachedFromWindow(v: View) {
                    }
                })
        } else {
            val binding: WebviewBaseBinding = WebviewBaseBinding.inflate(inflater, container, false)
            val drawable: Drawable? = DrawableHelper.loadDrawable("_ic_back_detail.png")
            binding.toolBar.setNavigationIcon(drawable)
            StatusBarUtil.StatusBarHelper.setLightMode(activity!!.window, true)
            mToolbar = binding.toolBar
            mWebView = binding.webView
            this.container = binding.containerLayout
            titleView = binding.titleView
            root = binding.root
            binding.setLifecycleOwner(this)
            binding.setPresenter(mWebReaderViewModel)
            binding.executePendingBindings()
            val overflowIcon: Drawable?
            if ("1" == this.mSource.theme) {
                val themeColor: Int = ContextCompat.getColor(activity!!, R.color.color_3gi5ed)
                StatusBarUtil.StatusBarHelper.setColor(activity!!, themeColor)
                StatusBarUtil.StatusBarHelper.setLightMode(activity!!.window, false)
                mToolbar.setBackgroundColor(themeColor)
                mToolbar.setNavigationIcon(R.drawable._ic_back)
                binding.titleView.setTextColor(ContextCompat.getColor(activity!!, R.color.color_v4wKFj))
                overflowIcon = ContextCompat.getDrawable(activity!!, R.drawable._ic_more_white)
            } else if ("2" == this.mSource.theme) {
                val themeColor: Int = ContextCompat.getColor(activity!!, R.color.color_O2VYrD)
                StatusBarUtil.StatusBarHelper.setColor(activity!!, themeColor)
                StatusBarUtil.StatusBarHelper.setLightMode(activity!!.window, false)
                mToolbar.setBackgroundColor(themeColor)
                mToolbar.setNavigationIcon(R.drawable._ic_back)
                binding.titleView.setTextColor(ContextCompat.getColor(activity!!, R.color.color_v4wKFj))
                overflowIcon = ContextCompat.getDrawable(activity!!, R.drawable._ic_more_white)
            } else {
                val themeColor: Int = ContextCompat.getColor(activity!!, R.color.color_v4wKFj)
                StatusBarUtil.StatusBarHelper.setColor(activity!!, themeColor)
                StatusBarUtil.StatusBarHelper.setLightMode(activity!!.window, true)
                mToolbar.setBackgroundColor(themeColor)
                mToolbar.setNavigationIcon(R.drawable._ic_back)
                binding.titleView.setTextColor(ContextCompat.getColor(activity!!, R.color.color_kA2Qqc))
                overflowIcon = ContextCompat.getDrawable(activity!!, R.drawable._ic_more_black)
            }
            mToolbar.setOverflowIcon(overflowIcon)
        }
        // Pads the root's top by the system status_bar_height dimension, so content starts below
        // the status bar.
        if (this.mSource.leftStatusBarArea) {
            val context: Context = activity!!
            val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight: Int = context.resources.getDimensionPixelSize(resourceId)
            root.setPadding(0, statusBarHeight, 0, 0)
        }
        // The toolbar is hidden only when both flags hold. INVISIBLE keeps the space it takes in
        // the layout.
        if (this.mSource.hideToolbar && this.mSource.immersive) {
            mToolbar.setVisibility(View.INVISIBLE)
        }
        // Applied after the layout and theme, so a caller-chosen icon wins.
        if (navigationIconRes != -1) {
            mToolbar.setNavigationIcon(navigationIconRes)
        }
        mToolbar.setContentInsetStartWithNavigation(0)
        // The page's load progress drives the view model's progress bar.
        mWebView.progressValue = mWebReaderViewModel.loadProgress
        // This fragment receives the page's go-back, author-bar and option-menu callbacks.
        mWebView.goBackListener = this
        mWebView.authorBarBehaviorListener = this
        mWebView.optionMenuBehaviorListener = this
        // Exposes the bridge object to page scripts under the name "JSBridgeService".
        mWebView.addJavascriptInterface(JsBridgeService(mWebView, requireActivity()), "JSBridgeService")

        // observe the web view events while the view lives.
        val scope = AndroidLifecycleScopeProvider.from(viewLifecycleOwner)
        mWebView.titleEvents.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scope)).subscribe(MultiEventConsumer(this, 2))
        mWebView.customViewEvents.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scope)).subscribe(CallbackAdapter(this, 3))
        mWebView.errorEvents.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scope)).subscribe(CallbackDispatcher(this, 4))
        mWebView.banPageJump = mSource.banJump
        mWebView.handleOverride = handleOverride
        val timingTag: String? = mSource.timingTag
        // With a timing tag, this logs the milliseconds since onCreateView began as the "init"
        // step, then restarts the clock.
        if (timingTag != null) {
            val duration: Long = System.currentTimeMillis() - startTime
            LogServer.instance.logByType(EventType.Timing, TimingLog(timingTag, duration, "init"))
            startTime = System.currentTimeMillis()
        }
        // Inline HTML is loaded only when the URL is null and the content is non-empty. In every
        // other case the URL must be non-null here.
        if (this.mSource.url == null && this.mSource.content != null && this.mSource.content!!.length > 0) {
            mWebView.loadData(this.mSource.content!!, "text/html; charset=UTF-8", null)
        } else {
            mWebView.loadUrl(this.mSource.url!!)
            lastUrl = this.mSource.url
        }
        // Sets the source title first. The type-0 call with a null title then falls back to the
        // same source title.
        updateTitle(1, this.mSource.title)
        updateTitle(0, null)
        // Hidden until updateMenuIcons below finds at least one item.
        mWebReaderViewModel.showMenu.set(false)
        mWebReaderViewModel.showProgressBar.set(this.mSource.showProgressBar)
        val bubble: FloatBubble? = this.mSource.floatBubble
        mWebReaderViewModel.floatBubble.set(bubble)

        val menu: Menu? = mToolbar.menu
        if (menu != null && menuEnabled) {
        }
        updateMenuIcons(menu)
        mToolbar.setOnMenuItemClickListener(MultiCallbackHandler(this, 5))
        return root
    }

    override fun onResume() {
        super.onResume()
        // Runs only after a pause. The cast to HomeActivity throws in any other host, and that
        // exception is caught and logged, so the page event is still sent first.
        if (paused) {
            paused = false
            JSBridge.emitEvent(mWebView, "resumeForeground", null)
            try {
                val homeActivity: HomeActivity = activity as HomeActivity
                val tabBar: BottomNavigationBar = homeActivity.tabBar!!
                tabBar.getSelectedPosition()
                homeActivity.indexOfTab("user")
            } catch (e: Exception) {
                LogBuffer.Default.logInfo("WebReaderFragment", "Activity not HomeActivity.")
            }
        }
    }

    override fun onAuthorBarAction(url: String, author: PageAuthorBar) {
        // Replaces the author bar. setFollowStatus and setFollowEnabled act only while one is set.
        mWebReaderViewModel.authorBar.set(author)
    }

    override fun onTimeUpdate(time: Long) {
        // Closes any open visit with the Stop exit type.
        trackExit(ExitType.Stop)
    }

    fun trackExit(exitType: ExitType) {
        // Acts only while a visit is open, then resets to -1. So onPause followed by onBackPressed
        // reports a single exit, and a later trackPageResume can open a new visit.
        if (trackingState > 0) {
            PageTracker2.trackExit(exitType)
            LiveEventTracker.reportDuration()
            trackingState = -1
        }
    }

    override fun onGoBack() {
        val hostActivity: FragmentActivity? = activity
        if (hostActivity != null) {
            // A HostActivityCallback host gets the exit tracked and then onBackRequested. Other
            // hosts get onBackPressed without tracking here. A detached fragment does nothing.
            if (hostActivity is HostActivityCallback) {
                trackExit(ExitType.Back)
                (hostActivity as HostActivityCallback).onBackRequested()
            } else {
                hostActivity.onBackPressed()
            }
        }
    }

    override fun onBackPressed(): Boolean { // if the web view can go back. we cancel the back key.
        // Returns true when the page history consumed the back press. The cache mode is switched
        // before goBack so the previous page comes from the cache when available, and the setting
        // stays for later loads.
        if (mWebView.canGoBack()) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
            mWebView.goBack()
            return true
        } else {
            // No history remains: the page is told "goBack", the visit is closed, the base class
            // handles the press, and false is returned.
            JSBridge.emitEvent(mWebView, "goBack", null)
            trackExit(ExitType.Back)
            super.onBackPressed()
        }
        return false
    }

    override fun onClose() {
        // Closes the visit as Next, then finishes through the host callback or Activity.finish.
        trackExit(ExitType.Next)
        val hostActivity: Activity? = activity
        if (hostActivity != null) {
            if (hostActivity is HostActivityCallback) {
                (hostActivity as HostActivityCallback).onFinishRequested()
            } else {
                hostActivity.finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needs onCreateView to have run, since mWebView is lateinit. The web view can't be used
        // after destroy.
        mWebView.destroy()
    }

    override fun onPause() {
        // Set before super so onResume can tell a return from a pause.
        paused = true
        trackExit(ExitType.Pause)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showOptionMenu(optionMenu: OptionMenu?) {
        // Each page item is added with its string id's hashCode as the menu id. Items already
        // present under that id are skipped, so repeated calls don't duplicate entries. Items are
        // never removed here. A null menu or null items leaves optionMenu unchanged.
        if (!menuEnabled) {
            return
        }
        var items: Iterator<OptionMenuItem>
        if (optionMenu != null && optionMenu.items != null) {
            this.optionMenu = optionMenu
            val menu: Menu = mToolbar.menu
            items = optionMenu.items!!.iterator()
            while (items.hasNext()) {
                val o: OptionMenuItem = items.next()
                if (menu.findItem(o.id!!.hashCode()) == null) {
                    menu.add(Menu.NONE, o.id!!.hashCode(), Menu.NONE, o.title)
                }
            }
            updateMenuIcons(menu)
        }
    }

    /**
     * Implemented by a host activity that handles going back and closing itself.
     */
    interface HostActivityCallback {
        /**
         * Called by onGoBack after the visit's exit is tracked.
         */
        fun onBackRequested()
        /**
         * Called by onClose in place of Activity.finish.
         */
        fun onFinishRequested()
    }
}
