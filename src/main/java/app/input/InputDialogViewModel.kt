/*
 * Shows a bottom-anchored sheet with one text field, opens the soft keyboard when the dialog
 * window gains focus, and reports keyboard changes to a ResultListener. The constructor binds the
 * dialog itself as the layout's input item and attaches a KeyboardChangeListener to the root. That
 * listener calls back into this dialog and reads its keyboardVisible flag and its listener, and
 * hideKeyboard updates the same flag.
 */
package app.input

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import app.databinding.InputBinding
import app.common.LogBuffer.Logger2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorsavio.meet.R

class InputDialogViewModel(context: Context) : BottomSheetDialog(context, R.style.tBD), KeyboardChangeListener.KeyboardHost {
    val hintText = ObservableField<String?>()
    val inputText = ObservableField<String?>()
    var binding: InputBinding
    var keyboardVisible = false
    var listener: ResultListener? = null
    var inputMethodManager: InputMethodManager? = null

    /**
     * source is 1 when the keyboard appears or resizes, with inputHeight as its pixel height, and
     * 2 when hideKeyboard runs, with inputHeight 0.
     */
    interface ResultListener {
        fun onInputChanged(source: Int, inputHeight: Int, text: String?)
    }

    init {
        window!!.setGravity(Gravity.BOTTOM)

        val inflater = LayoutInflater.from(context)
        binding = InputBinding.inflate(inflater, null, false)

        binding.setInputItem(this@InputDialogViewModel)

        val keyboardListener = KeyboardChangeListener(binding.root)
        keyboardListener.listener = this@InputDialogViewModel
        setContentView(binding.root)

        // try to keep size
        val bottomSheet = window!!.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            try {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // A peek height equal to the display height, such as 2400 px on a 2400 px screen,
                // keeps the collapsed state from showing only part of the sheet. from throws when
                // the view has no BottomSheetBehavior, which is logged and ignored.
                behavior.peekHeight = context.resources.displayMetrics.heightPixels
            } catch (e: Exception) {
                Logger2.v("InputDialog", "Compatibility issue, can't find bottom sheet behavior.")
            }
        }

        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    }

    fun hideKeyboard(text: EditText) {
        Logger2.v("InputDialog", "hide input")
        listener?.onInputChanged(2, 0, inputText.get())
        inputMethodManager!!.hideSoftInputFromWindow(text.windowToken, 0)
        keyboardVisible = false
    }

    override fun onStop() {
        // This runs before inputMethodManager is cleared below, because hideKeyboard dereferences
        // it with !!.
        hideKeyboard(binding.inputEdit)
        (binding.root as ConstraintLayout).removeAllViews()
        inputMethodManager = null
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Logger2.v("InputDialog", "focus change %b", hasFocus)
        if (hasFocus && window != null) {
            val main = window?.decorView
            // Focus, moving the caret to the end and the keyboard request all run 100 ms later on
            // the decor view's handler.
            main?.postDelayed(Runnable {
                binding.inputEdit.requestFocus()
                binding.inputEdit.setSelection(binding.inputEdit.text.length)
                inputMethodManager?.showSoftInput(binding.inputEdit, 0)
            }, 100)
        } else {
            hideKeyboard(binding.inputEdit)
        }
    }

    /**
     * Null arguments keep the current value, so setTexts(null, hint) changes only the hint, and
     * text cannot be cleared this way.
     */
    fun setTexts(inputStr: String?, hintStr: String?) {
        if (inputStr != null)
            inputText.set(inputStr)
        if (hintStr != null)
            hintText.set(hintStr)
    }

}
