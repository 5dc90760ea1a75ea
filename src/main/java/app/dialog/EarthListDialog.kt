/*
 * Inflates a three-column grid of region names into a dialog pinned to the top of the screen and
 * moved down by top pixels. The adapter reports a tap, and the dialog forwards it to whatever
 * itemListener holds at that moment, then closes.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.walltab.ListAdapter
import com.lorsavio.meet.R

/**
 * The wall's region picker: the region codes in a grid, dropped down from the screen position
 * [top] (the region bar's y). A tap hands the row's position and code to [itemListener] and closes
 * the list; [selectedIndex] is the row shown as chosen.
 */
class EarthListDialog(
    context: Context,
    tagNames: List<String>,
    activity: Activity,
    top: Int,
    selectedIndex: Int
) : Dialog(context, R.style.DS) {

    /**
     * Read at tap time, not at construction, so callers may set it after creating the dialog; when
     * it is null a tap just closes the list.
     */
    var itemListener: ListAdapter.OnItemSelectedListener? = null

    val adapter: ListAdapter = ListAdapter(activity, selectedIndex, ArrayList(tagNames))

    init {
        val root = LayoutInflater.from(context).inflate(R.layout._dialog_earth_list, null, false)
        val list = root.findViewById<RecyclerView>(R.id.earth_list)
        list.layoutManager = GridLayoutManager(context, 3)
        adapter.listener = ListAdapter.OnItemSelectedListener { position, country ->
            itemListener?.onItemSelected(position, country)
            dismiss()
        }
        list.adapter = adapter
        setContentView(root)
        setCanceledOnTouchOutside(true)
        window?.let {
            it.setGravity(Gravity.TOP)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // With TOP gravity, y is the offset from the top edge; for top = 300 the list starts
            // 300 pixels down.
            it.attributes = it.attributes.apply { y = top }
        }
    }
}
