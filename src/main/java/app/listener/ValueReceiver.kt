/*
 * Takes an asynchronous result through ValueCallback and applies it to the target picked by the
 * type number given at construction. Type 0 takes a translated string for a migrate dialog, stores
 * it in the dialog's migrate content and re-renders the content as HTML. Any other type takes a
 * media list for a profile editor and shows it in a grid, building the adapter on the first
 * delivery and updating it on later ones.
 */
package app.listener

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.webkit.ValueCallback
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.MediaUpload
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditPresenter
import app.profile.upload.PhotoListAdapter
import app.live.callbacks.ProfileGridLayoutManager
import app.callbacks.CallbackDispatcher
import java.util.ArrayList

class ValueReceiver(@JvmField val target: Any, @JvmField val type: Int) :
    ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        when (type) {
            0 -> {
                val dialog = target as MigrateUi.MigrateDialog
                val content = value as String?
                if (dialog.binding != null && content != null) {
                    dialog.migrate.content = content
                    val binding = dialog.binding!!
                    val textView = binding.contentText
                    val html = dialog.buildMigrateContent(dialog.migrate)
                    // API 24 and above use HtmlHelper.fromHtmlCompact; older versions use the
                    // single-argument Html.fromHtml.
                    val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) {
                        HtmlHelper.fromHtmlCompact(html)
                    } else {
                        Html.fromHtml(html)
                    }
                    textView.text = spanned
                    dialog.binding!!.loadingView.visibility = View.GONE
                }
            }
            else -> {
                val presenter = target as ProfileEditPresenter
                var list = value as ArrayList<Any?>?
                val view = presenter.view
                // A null list becomes an empty one, which then holds only the add tile.
                if (list == null) {
                    list = ArrayList()
                }
                // Append the "add" tile while there is room for more media
                if (list.size < 9) {
                    // With 8 items the tile makes 9; with 9 or more no tile is added.
                    list.add(MediaUpload.addPlaceholder())
                }
                view.binding.mediaList.visibility = View.VISIBLE
                val adapter = view.adapter
                // The first delivery builds the layout manager, adapter and click dispatcher;
                // later ones only pass the new list to updateItems.
                if (adapter == null) {
                    val layoutManager = ProfileGridLayoutManager(view.activity)
                    view.binding.mediaList.layoutManager = layoutManager
                    // view.activity is asserted non-null here, and the unchecked cast passes the
                    // list, placeholder included, as ArrayList<MediaUpload>.
                    val newAdapter = PhotoListAdapter(view.activity!!, list as ArrayList<MediaUpload>)
                    view.adapter = newAdapter
                    view.binding.mediaList.adapter = newAdapter
                    view.adapter!!.listener = CallbackDispatcher(view, 4)
                } else {
                    adapter.updateItems(list as ArrayList<MediaUpload>)
                }
            }
        }
    }
}
