/*
 * Bottom-anchored dialog that lists a user's past weekly and monthly activity rankings. onCreate
 * inflates the layout, attaches an initially empty RankHistoryAdapter to the RecyclerView and
 * hides the bottom layer. It then requests the history for extra.userId on an IO thread and passes
 * the result, on the main thread, to HistoryResponseCallback. That callback fills the adapter,
 * shows the bottom layer unless userType is USER_TYPE_HOST, and sets tvMyHighestRanking, so
 * adapter, layerBottom and tvMyHighestRanking are all assigned before the request starts. show()
 * pins the window full width at the bottom of the screen.
 */
package app.activityrank

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.account.AccountManager
import app.chat.callback.MultiClickListener
import app.common.DisplayUtils
import app.retrofit.RetrofitProvider
import app.image.setVisibleOrGone
import app.live.LiveRoomApi

import strings.StringResources

import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.UserInfoExtra
import com.pelrito.meet.widget.GridSpacingDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * FileName: ActivityRankHistoryDialog
 * Description: 活动周/月榜历史页面
 */
class ActivityRankHistoryDialog(context: Context, val extra: UserInfoExtra) : Dialog(context, R.style.RBDS) {

    /**
     * Stays null until onCreate runs; HistoryResponseCallback reads its items to diff them against
     * the fetched history.
     */
    var adapter: RankHistoryAdapter? = null

    lateinit var layerBottom: View
    lateinit var tvMyHighestRanking: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.metulive_dialog_activityrank_history)

        findViewById<TextView>(io.rong.imkit.R.id.tv_title).apply {
            text = StringResources.getString("activity_rank_history_title")
        }

        findViewById<RecyclerView>(R.id.rv_history).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(GridSpacingDecoration(DisplayUtils.dp(16).toInt()))
            adapter = RankHistoryAdapter(ArrayList())
            // Inside apply, plain adapter resolves to the RecyclerView property, so the qualified
            // this is needed to store that same instance in the dialog's field.
            this@ActivityRankHistoryDialog.adapter = adapter as RankHistoryAdapter
        }

        layerBottom = findViewById(R.id.layer_bottom)
        // Stays hidden until a successful response decides whether it should appear.
        layerBottom.setVisibleOrGone(false)
        tvMyHighestRanking = findViewById(R.id.tv_my_highest_ranking)

        findViewById<TextView>(R.id.tv_go).apply {
            text = StringResources.getString("activity_rank_history_go")
            background = GradientDrawable().apply {
                colors = intArrayOf(0XFFFDDF3E.toInt(),0XFFFE863A.toInt())
                cornerRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16.5F,
                    App.instance?.resources?.displayMetrics
                )
            }
            setOnClickListener(MultiClickListener(this, 7))
        }

        val userId = extra.userId
        val callback = HistoryResponseCallback(this)
        RetrofitProvider.getDefaultRetrofit().create(LiveRoomApi::class.java)
            .getActivityRankHistory(
                if (AccountManager.accountInfo != null) "Bearer " + AccountManager.accountInfo!!.token else "",
                userId
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onResponse(it)
            }, {
                callback.onError(it)
            })

    }

    /**
     * Evaluated once while the dialog is constructed, using the account state at that moment.
     * Example: an extra.userId equal to the logged-in user's id gives USER_TYPE_CURRENT_USER even
     * when extra.userType is 2; otherwise a userType of 2 gives USER_TYPE_HOST and any other value
     * gives USER_TYPE_GUEST.
     */
    val userType = run {
        val accountId = if(AccountManager.accountInfo == null || AccountManager.accountInfo!!.userInfo == null)  "" else AccountManager.accountInfo!!.userInfo!!.userId
        if(extra.userId == accountId) USER_TYPE_CURRENT_USER else if(extra.userType == 2) USER_TYPE_HOST else USER_TYPE_GUEST
    }

    override fun show() {
        // When window is null, super.show() is never called and the dialog does not appear.
        window?.let { window ->

            super.show()
            // The attributes are changed after super.show() and written back so the dialog spans
            // the full width, wraps its content height and sits at the bottom; clearing the decor
            // padding removes any inset at the edges.
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = layoutParams

        }
    }

    companion object {
        const val USER_TYPE_CURRENT_USER = 0
        // userInfoExtra.mUserType == 2
        const val USER_TYPE_HOST = 1
        const val USER_TYPE_GUEST = 2
    }

}
