/*
 * Shows one promotion picture in a full-width, centered, cancelable dialog. On start it either
 * draws the promotionData already set, or runs the supplier on the IO scheduler and hands the
 * result to ResultConsumer on the main thread. That load is held in disposables and dropped on
 * dismiss. Tapping the picture goes through PromotionClickListener, which uses clicked to act
 * once. onCreate must run before showPicture, since it binds ivPicture.
 */
package meltenix

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import app.avatar.OssImageUrl
import com.bumptech.glide.Glide
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.RechargePageData
import dispatch.ResultConsumer
import disposables.DisposableContainer
import functions.RxFunctions
import guardian.GuardianClickHandler
import app.imageload.ImageRequestManager
import io.reactivex.android.schedulers.AndroidSchedulers
import observers.CallbackObserver
import io.reactivex.internal.operators.observable.ObservableFromCallable
import plugins.RxCreator
import schedulers.IoScheduler

class PromotionDialog(context: Context, private val supplier: () -> RechargePageData) : Dialog(context, R.style.RBDS) {

    /**
     * Holds the background load started in onStart; dismiss clears it to drop an unfinished load.
     */
    private val disposables = DisposableContainer()
    /**
     * Set by PromotionClickListener on the first picture tap; later taps then return early.
     */
    var clicked = false
    /**
     * Bound in onCreate; any use before that throws an uninitialized-property error.
     */
    private lateinit var ivPicture: ImageView

    fun showPicture(rd: RechargePageData) {
        ivPicture.setOnClickListener(PromotionClickListener(rd, this))
        val imgUrl = rd.img
        (Glide.with(ivPicture) as ImageRequestManager).load(
            if (TextUtils.isEmpty(imgUrl)) "" else OssImageUrl(imgUrl!!)
        ).placeholder(R.drawable.lorsavio_item_image_load_bg).into(ivPicture)
    }

    /**
     * When left null, onStart loads the promotion through the supplier instead.
     */
    var promotionData: RechargePageData? = null

    override fun onStart() {
        super.onStart()
        promotionData.let {
            if (it == null) {
                // load the promotion in the background and show it on the main thread
                val promotion = RxCreator.onAssembly(ObservableFromCallable(CallableSupplier(supplier))).subscribeOn(IoScheduler.IO)
                    .observeOn(AndroidSchedulers.mainThread())
                // Only ResultConsumer handles results; the other three slots get no-op handlers.
                val observer = CallbackObserver(
                    ResultConsumer(this),
                    RxFunctions.EMPTY_CONSUMER,
                    RxFunctions.EMPTY_ACTION,
                    RxFunctions.EMPTY_CONSUMER
                )
                promotion.subscribe(observer)
                // Kept so dismiss can dispose it; each onStart with null data adds another load.
                disposables.add(observer)
            } else showPicture(it)
        }

    }

    override fun dismiss() {
        super.dismiss()
        // Clearing after super.dismiss ends any pending load that onStart began.
        disposables.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_reach_promotion)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(GuardianClickHandler(this, 5))
        ivPicture = findViewById(R.id.iv_picture)
    }

    override fun show() {
        // If there is no window, the dialog is not shown at all.
        val window = this@PromotionDialog.window ?: return

        super.show()
        // The attributes are changed after super.show and written back, so the width and gravity
        // apply to the shown window.
        val windowParams = window.attributes
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT

        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.CENTER
        window.attributes = windowParams
        // A back press or an outside tap dismisses it, which fires any dismiss listener such as
        // DismissEmitterListener.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

    }
}
