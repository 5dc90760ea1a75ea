/*
 * Renders HyperLinkMsg messages as underlined text in a left or right chat bubble, depending on
 * direction. newView stores a holder in the view's tag, and bindView fills it. A tap on a received
 * message is routed by content type: "recharge_link" goes to the invitation link handler, and
 * "user_recharge_notification" opens a chat with the user named in the extra JSON. Taps on sent
 * messages do nothing.
 */
package com.pelrito.meet.biz.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import app.common.AppContextHolder;
import app.account.util.ContentLengthResolver;
import app.chat2.ChatManager;
import app.invite.link.InvitationLinkHandler;

import com.pelrito.meet.biz.im.message.HyperLinkMsg;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.sight.R;

import org.json.JSONObject;

import androidx.annotation.Keep;

@ProviderTag(messageContent = HyperLinkMsg.class)
@Keep
public class HyperLinkMsgProvider extends IContainerItemProvider.MessageProvider<HyperLinkMsg> {
    private static final String TAG = "HyperLinkMsgProvider";

    public HyperLinkMsgProvider() {
    }

    /**
     * Acts only for type-two accounts and only when extra is JSON containing "userId". The
     * nickname falls back to "" if absent, and any parse error is ignored.
     */
    private void onClickRechargeNotification(HyperLinkMsg content, UIMessage message) {
        if (!ContentLengthResolver.isTypeTwoAccount()) {
            return;
        }
        if (TextUtils.isEmpty(content.getExtra())) {
            return;
        }
        try {
            JSONObject extra = new JSONObject(content.getExtra());
            if (!extra.has("userId")) {
                return;
            }
            String userId = extra.optString("userId");
            String nickname = extra.optString("nickname");
            ChatManager.startChat(userId, nickname);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when there is no content. Otherwise a burn-after-reading message shows the burn
     * text, and any other message shows its type in brackets, e.g. contentType "recharge_link"
     * gives "[recharge_link]".
     */
    public Spannable getContentSummary(HyperLinkMsg data) {
        if (data != null && !TextUtils.isEmpty(data.getContent())) {
            return data.isDestruct() ? new SpannableString(AppContextHolder.context.getString(R.string.rc_message_content_burn)) : new SpannableString(
                    "[" + data.getContentType() + "]");
        } else {
            return null;
        }
    }

    public void onItemClick(View view, int position, HyperLinkMsg content, UIMessage message) {
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            this.handleMsgSend(content, message);
        } else {
            this.handleMsgReceive(content, message);
        }

    }

    private void handleMsgSend(HyperLinkMsg content, UIMessage message) {
    }

    /**
     * The empty check guards the string switch, which would throw on null. Content types other
     * than the two listed are ignored.
     */
    private void handleMsgReceive(HyperLinkMsg content, UIMessage message) {
        try {
            if (TextUtils.isEmpty(content.getContentType())) {
                return;
            }
            switch (content.getContentType()) {
                case "recharge_link":
                    InvitationLinkHandler.SingletonHolder.INSTANCE.getInstance().onLinkClick(content, message);
                    break;
                case "user_recharge_notification":
                    onClickRechargeNotification(content, message);
                    break;
            }
        } catch (Exception e) {
        }

    }

    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context)
                                  .inflate(
                                          com.lorsavio.meet.R.layout.rc_item_hyper_link_message,
                                          null
                                  );
        HyperLinkMsgProvider.HyperLinkViewHolder holder = new HyperLinkMsgProvider.HyperLinkViewHolder();
        holder.contentView = view.findViewById(R.id.rc_msg);
        view.setTag(holder);
        return view;
    }

    /**
     * setFlags(8) sets Paint.UNDERLINE_TEXT_FLAG but replaces all other paint flags, so
     * anti-aliasing has to be turned back on after it.
     */
    public void bindView(View v, int position, HyperLinkMsg content, UIMessage message) {
        HyperLinkMsgProvider.HyperLinkViewHolder holder = (HyperLinkMsgProvider.HyperLinkViewHolder) v.getTag();
        holder.contentView.getPaint().setFlags(8);
        holder.contentView.getPaint().setAntiAlias(true);
        holder.contentView.setText(content.getContent());
        // Sent messages use the right-hand bubble and received ones the left.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.contentView.setBackgroundResource(io.rong.sight.R.drawable.rc_ic_bubble_right);
        } else {
            holder.contentView.setBackgroundResource(io.rong.sight.R.drawable.rc_ic_bubble_left);
        }
    }

    public static final class HyperLinkViewHolder {
        public AppCompatTextView contentView;

        public HyperLinkViewHolder() {
        }
    }

}
