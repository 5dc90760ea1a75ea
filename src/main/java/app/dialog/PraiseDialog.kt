package app.dialog

import android.app.Dialog
import android.content.Context
import com.lorsavio.meet.R

/** The "rate us" dialog: its buttons report to [callback] and then close it. */
class PraiseDialog(context: Context, @JvmField val callback: BaseDialog.DialogCallback<*>) : Dialog(context, R.style.DS)
