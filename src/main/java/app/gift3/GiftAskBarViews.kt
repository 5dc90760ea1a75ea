package app.gift3

import android.widget.ImageView
import android.widget.TextView
import app.databinding.ButtonBarBinding

// The gift-ask bar of the conversation gift panel (_include_gift_ask, ContentFrameBinding.header)
// under the names the panel uses for its views.

/** gift_ask_send: sends the asked gift; the asked gift rides on it as the R.id.gift tag. */
val ButtonBarBinding.sendButton: TextView get() = actionButton

/** gift_ask_gift: the asked gift's picture. */
val ButtonBarBinding.giftImage: ImageView get() = iconView

/** gift_ask_content: the ask text. */
val ButtonBarBinding.contentText: TextView get() = titleText
