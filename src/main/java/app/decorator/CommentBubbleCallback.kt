/*
 * Applies a loaded nine-patch comment bubble as the background of the preview dialog's comment
 * text.
 */
package app.decorator

import android.app.Dialog
import android.graphics.drawable.NinePatchDrawable
import android.widget.TextView
import app.bubble.NineDrawableTool
import com.lorsavio.meet.R

/**
 * Receives the loaded comment bubble of a previewed decoration (kind 1) and puts it behind the
 * preview's sample comment, while the dialog is still showing.
 */
class CommentBubbleCallback(private val dialog: Dialog, private val kind: Int) : NineDrawableTool.NinePatchCallback {
    override fun onNinePatchReady(ninePatchDrawable: NinePatchDrawable?) {
        // Loading finishes later, so the dialog may be gone by then; other kinds and closed
        // dialogs are ignored, and a null drawable clears the background.
        if (kind == 1 && dialog.isShowing) {
            dialog.findViewById<TextView>(R.id.tv_comment)?.background = ninePatchDrawable
        }
    }
}
