/*
 * Receives the IM send callbacks and ignores every outcome, so a gift message is neither retried
 * nor reported.
 */
package app.gift3

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class MessageSendCallback : IRongCallback.ISendMessageCallback {
    override fun onSuccess(message: Message) {

    }

    override fun onAttached(message: Message) {
    }

    override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
    }

}
