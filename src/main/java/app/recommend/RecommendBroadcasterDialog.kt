/*
 * Shows a recommended broadcaster in a dialog with an SVGA animation on loops = 0. The constructor
 * inflates the binding and subscribes two main-thread consumers to the view model's subjects. It
 * then loads the animation asset through a shared parser manager and pushes the broadcaster and a
 * true visibility flag into the subjects. Every subscription, and the view model itself, go into
 * one DisposableContainer, which dismiss() disposes after closing the dialog. show() resizes the
 * window to dimen values once it is shown.
 */
package app.recommend

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import app.databinding.RecommendBroadcasterBaseBinding
import app.changeroom.SvgaParserManager
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.RecommendBroadcaster
import app.common.LogBuffer
import io.reactivex.disposables.Disposable
import disposables.DisposableContainer
import app.friends.GroupPlayClickListener
import app.home.handlers.ActionConsumer
import relay.BehaviorSubject
import relay.Subject
import app.svga.EnterAnimDrawable
import app.svga.SvgaParser
import app.svga.SvgaVideoItem
import io.reactivex.android.schedulers.AndroidSchedulers

class RecommendBroadcasterDialog(context: Activity,
                                 broadcaster: RecommendBroadcaster): Dialog(context, R.style.RBDS) {
    /**
     * Implements Disposable so it can be put into the dialog's container; disposing it disposes
     * its own container.
     */
    class RecommendViewModel : ViewModel(), Disposable {
        val disposables = DisposableContainer()
        /**
         * Carries the broadcaster to render; init pushes it once, after BroadcasterConsumer has
         * subscribed.
         */
        val broadcasterSubject = BehaviorSubject.create<RecommendBroadcaster>()
        /**
         * Carries the visibility flag; init pushes true once, after ActionConsumer has subscribed.
         */
        val visibilitySubject = Subject.create<Boolean>()

        override fun isDisposed(): Boolean {
            return disposables.isDisposed
        }

        override fun dispose() {
            disposables.dispose()
        }
    }

    val binding: RecommendBroadcasterBaseBinding // 绑定布局文件的变量
    val viewModel: RecommendViewModel = RecommendViewModel() //创建一个RecommendViewModel实例，用于管理界面数据。
    val disposables = DisposableContainer()// 用于管理订阅关系的容器，防止内存泄漏。

    companion object {
        const val DEFAULT_ID = 0
    }


    //在show()方法中，设置对话框的大小为dimen资源中定义的大小。
    override fun show() {
        // If the dialog has no window, super.show() is skipped as well, and nothing is displayed.
        val window = window
        window?.also {
            super.show()
            val layoutParams = it.attributes
            // getDimension returns pixels as a float; toInt truncates it, for example 300.6
            // becomes 300.
            layoutParams.width = context.resources
                .getDimension(R.dimen.live_recommend_broadcaster_dialog_width).toInt()
            layoutParams.height = context.resources
                .getDimension(R.dimen.live_recommend_broadcaster_dialog_height).toInt()
            // Assigning the attributes back is what applies the new width and height to the
            // window.
            it.attributes = layoutParams
        }
    }

    init {
        binding = RecommendBroadcasterBaseBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root) //设置布局文件
        // A touch outside cancels the dialog, which dismisses it and so runs the disposal in
        // dismiss().
        setCanceledOnTouchOutside(true)
        binding.closeButton.setOnClickListener(GroupPlayClickListener(this,3))
        // Both subscriptions are made before the accept calls at the end of init, so the consumers
        // receive those values.
        disposables.add(viewModel.broadcasterSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BroadcasterConsumer(this)))
        disposables.add(viewModel.visibilitySubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionConsumer(this, 1)))

        // Init binding.svgaImage
        binding.svgaImage.loops = 0 // 设置SVGA循环次数为0
        //通过SvgaParserManager类加载SVGA资源，如果加载失败，打印日志。
        synchronized(SvgaParserManager::class.java) {
            // The check is made under a lock on the class, so concurrent dialogs create at most
            // one manager; the read below happens outside the lock.
            if (SvgaParserManager.instance == null) {
                SvgaParserManager.instance = SvgaParserManager()
            }
        }
        val svgaParserManager: SvgaParserManager = SvgaParserManager.instance!!
        svgaParserManager.loadFromAsset("lorsavio_live_reminder_live.svga", object:
            SvgaParser.SvgaParserCallback {
            // On failure only a warning is logged and the image view keeps no drawable.
            override fun onError() {
                LogBuffer.Holder.instance.logWarning("live_recommend_broadcaster", "load svga fail")
            }

            override fun onComplete(videoItem: SvgaVideoItem) {//显示动画
                // The parsed item is wrapped in a drawable and set on the view before the
                // animation is started.
                val enterAnimDrawable = EnterAnimDrawable(videoItem)
                binding.svgaImage.setImageDrawable(enterAnimDrawable) //将动画传递给binding
                binding.svgaImage.startAnimation()
            }
        })

        // Adding the view model here ties its own container to the dialog's disposal.
        disposables.add(viewModel) //让viewModel随对话框一起释放
        viewModel.broadcasterSubject.accept(broadcaster) // 推送推荐主播
        viewModel.visibilitySubject.accept(true) // 通知ViewModel对话框可见

    }

    override fun dismiss() { // 重写dismiss()方法表示在对话框关闭时调用dispose()方法释放资源。
        super.dismiss()
        // Disposing after super.dismiss() ends both consumer subscriptions and the view model
        // together.
        disposables.dispose()
    }
}
