/*
 * Shows an invite-code dialog. onCreate binds the layout, the localized texts and both buttons,
 * and show sizes the window. Submit passes the typed text to onSubmit, which forwards it to the
 * UserInfoFetchFunction given to the constructor; close dismisses the dialog.
 */
package invite

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.dpToPx
import strings.StringResources
import com.lorsavio.meet.R
import usercenter.UserInfoFetchFunction

/**
 * 邀请码输入弹窗
 */
class InviteCodeDialog(
    context: Context,
    onSubmit: UserInfoFetchFunction
) : Dialog(context, R.style.RBDS) {

    /**
     * JvmField exposes this to Java callers as a plain public field.
     */
    @JvmField
    val onSubmit: (String) -> Unit = { onSubmit.invoke(it) }

    companion object {
        const val NO_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_invite_code_input)
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
        
        // Views are looked up only after setContentView has inflated the layout.
        val tvTitle = findViewById<TextView>(io.rong.imkit.R.id.tv_title)
           tvTitle.text=  StringResources.get("invite_code_title")
        
        val etInviteCode = findViewById<EditText>(R.id.et_invite_code)
        
        findViewById<View>(R.id.iv_close).setOnClickListener {
            
            dismiss()
        }
        
        val btnSubmit = findViewById<TextView>(R.id.btn_submit)
        btnSubmit.text= StringResources.get("submit")
        btnSubmit.setOnClickListener {
            val code = etInviteCode.text.toString()
                // The text is passed untrimmed and possibly empty, and the dialog stays open
                // afterwards.
                onSubmit(code)
        }
    }

    override fun show() {
        super.show()
        // Applied after super.show(). The height becomes 330 dp, for example 990 px at density 3,
        // and the width is left unchanged.
        val params = window?.attributes
        if (params != null) {
            params.height = 330.dpToPx().toInt()
            params.gravity = Gravity.CENTER
            window?.attributes = params
        }
    }
}
