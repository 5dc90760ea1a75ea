/*
 * Shows a VIP purchase dialog with an image banner, a horizontal list of plans and a buy button.
 * Tapping a plan updates both the adapter highlight and selectedIndex. The button starts a Google
 * Play order for the plan at that index unless the account is already VIP. From onCreate until
 * dismiss, a DismissCallback for this dialog is registered as a subscription listener. For VIP
 * accounts the button shows the expiry date and the plan list is hidden.
 */
package com.pelrito.meet.biz.vip

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsavio.meet.R
import com.pelrito.meet.App
import app.account.AccountManager
import app.billing.GooglePayManager
import app.common.DateFormatUtils
import app.common.ToastHelper
import app.induce2.SpaceItemDecoration
import biz.synerel.ui.BannerImageAdapter
import biz.synerel.ui.DismissCallback
import com.youth.banner.Banner
import com.youth.banner.indicator.BaseIndicator
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import notch.ScreenUtils2

class VipDialog(
    private val context: Context,
    private val vipList: ArrayList<VipInfo>,
    private val imageList: ArrayList<Drawable?>,
) : Dialog(context) {
    /**
     * Index into vipList of the plan to buy. The select listener and onStart keep it equal to
     * adapter.selectedPosition.
     */
    private var selectedIndex = 0
    private lateinit var banner: Banner<Drawable, BannerImageAdapter>
    private lateinit var recyclerView: RecyclerView
    private lateinit var buttonLayout: RelativeLayout
    private lateinit var buttonText: AppCompatTextView
    private lateinit var adapter: VipChannelAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout._dialog_vip_layout)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is 93% of the screen, truncated: a 1080 px screen gives 1004 px. The height
        // follows the content.
        window!!.setLayout((ScreenUtils2.getScreenWidth() * 0.93).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        banner = findViewById(R.id.aty_banner)
        recyclerView = findViewById(R.id.aty_rc)
        buttonLayout = findViewById(R.id.aty_bt_rl)
        buttonText = findViewById(R.id.aty_bt_tv)
        // Replaces the button text with the expiry date, but the click handler below still refuses
        // VIP accounts.
        if (AccountManager.isVip()) {
            buttonText.text =
                "Valid until ${DateFormatUtils.formatDate(AccountManager.getVipExpiryTime())}"
        }


        adapter = VipChannelAdapter(context, vipList)
        recyclerView.adapter = adapter
        // notifyDataSetChanged redraws every item so the highlight moves to the tapped plan.
        adapter.selectListener = object : VipChannelAdapter.OnChannelSelectListener {
            override fun onSelect(position: Int) {
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                selectedIndex = position
            }

        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.addItemDecoration(SpaceItemDecoration(30))
        recyclerView.layoutManager = layoutManager
        buttonLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Reads VIP status at click time from the account's user info, so no order is made
                // for a VIP account.
                if (AccountManager.accountInfo?.userInfo != null && AccountManager.accountInfo!!.userInfo!!.isVip) {
                    ToastHelper.show("You are already VIP.")
                    return
                }
                // Orders the plan at selectedIndex using its code and price. The !! throws a
                // NullPointerException if code is null.
                GooglePayManager.instance.createOrder(App.ActivityStack.currentActivity,
                    vipList[selectedIndex].code!!, vipList[selectedIndex].price,true,"",false)
            }
        })
        val indicator: BaseIndicator = CircleIndicator(getContext())
        //getOwnerActivity()需要强转
        banner.addBannerLifecycleObserver((getOwnerActivity() as LifecycleOwner?))
            .setAdapter(BannerImageAdapter(imageList))
            .setIndicator(indicator)
            .setOnBannerListener(VipBannerClickListener())
        indicator.indicatorConfig.selectedColor = getContext().getColor( R.color.color_primary)
        observer = DismissCallback(this)
        // Registered here and removed again in dismiss.
        GooglePayManager.instance.addSubscriptionListener(observer)
        if (AccountManager.isVip()){
            recyclerView.visibility = View.GONE
        }

    }

    /**
     * Banner clicks are received and ignored.
     */
    internal class VipBannerClickListener : OnBannerListener<Drawable> {
        override fun OnBannerClick(data: Drawable?, position: Int) {
        }
    }

    /**
     * Runs each time the dialog is shown and preselects the second plan (index 1), so vipList
     * needs at least two entries before a purchase.
     */
    override fun onStart() {
        super.onStart()
        selectedIndex = 1
        adapter.selectedPosition = 1
        adapter.notifyDataSetChanged()
    }

     private lateinit var observer: DismissCallback
    /**
     * Unregisters the listener that onCreate added.
     */
    override fun dismiss() {
        super.dismiss()
        GooglePayManager.instance.removeSubscriptionListener(observer)
    }


}
