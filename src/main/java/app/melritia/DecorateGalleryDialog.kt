/*
 * A bottom-sheet dialog that lists decoration images in a four-column grid. onCreate builds the
 * grid from a copy of the list it was given, and show then widens the window to full width, sizes
 * it to its content and pins it to the bottom. The inner adapter creates fixed-size image cells in
 * code and loads each item's thumbnail, or its source image when it has no thumbnail.
 */
package app.melritia

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DisplayUtils
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.DecoratorItem
import strings.StringResources

/**
 * The decorations of the user card's gallery (entrance effects or medals), four to a row at the
 * bottom of the screen. It shows the list it was given as it is when the dialog is created.
 */
class DecorateGalleryDialog(context: Context, private val decorations: List<DecoratorItem>) :
    Dialog(context, R.style.RBDS) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_gift_gallery)
        findViewById<TextView>(R.id.tv_title)?.text = StringResources.getString("decorate_gallery_title")
        val list = findViewById<RecyclerView>(R.id.rv_gift)
        list.layoutManager = GridLayoutManager(context, 4)
        // The adapter gets an ArrayList copy, so later changes to the caller's list do not reach
        // the grid.
        list.adapter = DecorationAdapter(ArrayList(decorations))
    }

    override fun show() {
        super.show()
        // The window is changed after super.show, once it is shown; a dialog without a window is
        // left as it is.
        val dialogWindow = window ?: return
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        // Clearing the decor view's padding lets the content reach the window's edges.
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        // The attributes are assigned back so the window applies the new width, height and
        // gravity.
        dialogWindow.attributes = lp
    }

    private class DecorationAdapter(private val items: List<DecoratorItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every cell is a square 64dp ImageView; FIT_CENTER scales the image to fit inside it
            // without cropping.
            val size = DisplayUtils.dpToPx(64).toInt()
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(size, size)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // The item view is always the ImageView made in onCreateViewHolder, so the cast holds.
            DisplayUtils.loadImage(holder.itemView as ImageView, item.thumbnailUrl ?: item.sourceUrl)
        }

        override fun getItemCount(): Int = items.size
    }
}
