/*
 * Renders a chat message that can be plain text, an image, or an image with text beneath, and
 * handles taps on it. newView inflates the row and stores a LivePageRouterHolder as the view tag.
 * bindView reads that tag, hides every section, then shows the sections the message's content type
 * needs. For text messages the holder keeps the bound message, so its translate control can send
 * the text to the Translator, whose result comes back through TranslateResultCallback. onItemClick
 * opens an image viewer or a link target, and getContentSummary builds the preview text.
 */
package com.pelrito.meet.biz.im.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrito.meet.App;
import com.pelrito.meet.biz.im.message.LivePageRouterMsg;
import com.pelrito.meet.utils.logger.LogServer;
import com.pelrito.meet.utils.logger.TranslateEventLog;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.MD5;
import io.rong.sight.R;

import java.util.concurrent.ConcurrentHashMap;


import app.account.util.ContentLengthResolver;
import app.analytics.EventType;
import androidx.annotation.Keep;
import app.chat3.TranslationCache;
import app.config.RemoteConfig;
import app.guard.ChatSafetyUtils;
import app.imageload.DrawableHelper;
import app.util.LanguageUtil;
import app.download.LinkRouter;
import router.Router;
import app.strings.StringsLoader;
import app.translate.Translator;

@Keep
@ProviderTag(messageContent = LivePageRouterMsg.class)
public class LivePageRouterProvider extends IContainerItemProvider.MessageProvider<LivePageRouterMsg> {

    /**
     * Each inflated row gets its own holder as its tag, and bindView casts that tag back, so rows
     * must come from this method. The translation logo does not vary per message, so it is loaded
     * once here.
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View view =
                LayoutInflater.from(context)
                        .inflate(com.lorsavio.meet.R.layout._view_live_page_router, group, false);
        LivePageRouterHolder holder = new LivePageRouterHolder(view);
        view.setTag(holder);
        DrawableHelper.loadIntoView(holder.translationLogo, "_ic_google_translation.png");
        return view;
    }

    @Override
    public void bindView(
            View view, int position, LivePageRouterMsg content, UIMessage message) {
        LivePageRouterHolder holder = (LivePageRouterHolder) view.getTag();

        // Rows are reused for different messages, so every optional section is hidden and the
        // background restored before the switch shows only what this type needs. A type other than
        // 1, 2 or 3 ends with just the empty background visible.
        holder.contentText.setVisibility(View.GONE);
        holder.pageImage.setVisibility(View.GONE);
        holder.imageTextGroup.setVisibility(View.GONE);
        holder.translationSwitcherContainer.setVisibility(View.GONE);
        holder.translationContainer.setVisibility(View.GONE);
        holder.background.setVisibility(View.VISIBLE);

        switch (content.getContentType()) {
            case 1: // text
                // A clickable spannable, when present, replaces the raw text so its links respond
                // through the movement method set in the holder.
                if (content.getClickSpannable() == null) {
                    holder.contentText.setText(content.getContent());
                } else {
                    holder.contentText.setText(content.getClickSpannable());
                }
                holder.contentText.setVisibility(View.VISIBLE);

                // These are stored only for text messages; the translate control reads them when
                // tapped, not when bound.
                holder.uiMessage = message;
                holder.message = content;
                // The translation cache key is the MD5 of the text plus the target language, as
                // the translator stores it, so two messages with equal text share one cached
                // translation per language. A null content hashes the string "null".
                String key = MD5.encrypt(content.getContent() + LanguageUtil.getTargetLanguage());
                if (TranslationCache.translationMap.containsKey(key)) {
                    holder.translationContainer.setVisibility(View.VISIBLE);
                    holder.translationMessage.setText(TranslationCache.translationMap.get(key));
                } else {
                    holder.translationSwitcherContainer.setVisibility(View.VISIBLE);
                }
                break;
            case 2: // image only
                // An image-only message is drawn without the bubble background, and the other
                // image view is cleared so a recycled row does not keep an old picture.
                holder.background.setVisibility(View.GONE);
                holder.pageImage.setVisibility(View.VISIBLE);
                holder.topImage.setImageDrawable(null);
                loadImage(holder.pageImage, content.getImage(), false);
                break;
            case 3: // image with text below
                holder.imageTextGroup.setVisibility(View.VISIBLE);
                holder.pageImage.setImageDrawable(null);
                // Passing true selects fitCenter in loadImage, so the top image is shown whole
                // rather than cropped.
                loadImage(holder.topImage, content.getImage(), true);
                final SpannableString span = content.getClickSpannable();
                if (span != null) {
                    holder.imageContentText.setText(span);
                    // Tapping the image fires the first ClickableSpan in the message's spannable,
                    // with the caption view as the widget, so image and caption lead to the same
                    // action; with no spans the tap does nothing.
                    holder.topImage.setOnClickListener(view1 -> {
                        final ClickableSpan[] imageSpans = content.getClickSpannable()
                                .getSpans(0, span.length(), ClickableSpan.class);
                        if (imageSpans.length == 0) {
                            return;
                        }
                        imageSpans[0].onClick(holder.imageContentText);
                    });
                } else {
                    holder.imageContentText.setText(content.getContent());
                    // A null listener does not reset clickability, so setClickable(false) is also
                    // needed for a recycled row to stop reacting to taps.
                    holder.topImage.setOnClickListener(null);
                    holder.topImage.setClickable(false);
                }
                break;
        }

    }

    /**
     * Loads the URL with Glide, showing the IM kit's default grid image while loading and its
     * error image on failure. maxWidth picks fitCenter (whole image inside the view) over
     * centerCrop (view filled, edges cut).
     */
    private void loadImage(final ImageView imageView, String url, boolean maxWidth) {
        com.bumptech.glide.RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.with(imageView)
                .load(url);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(io.rong.imkit.R.drawable.rc_grid_image_default)
                .error(io.rong.imkit.R.drawable.rc_image_error);
        builder.apply(maxWidth ? options.fitCenter() : options.centerCrop())
                .into(imageView);
    }

    @Override
    public void onItemClick(
            View view, int position, LivePageRouterMsg content, UIMessage message) {
        // Image-only messages open the image viewer route with the image URL, and an empty URL
        // makes the tap do nothing; other types use the message's click target instead.
        if (content.getContentType() == 2) {
            String imageUrl = content.getImage();
            if(!TextUtils.isEmpty(imageUrl)) {
                Router.getInstance().build("/image/viewer")
                        .withString("url", imageUrl)
                        .navigation();
            }
            return;
        }

        LivePageRouterMsg.Keyword target = content.getItemClickTarget();
        if (target == null) {
            return;
        }
        LinkRouter.openLink(target.pageType, target.pageUrl, target.pageParams);
    }

    @Override
    public Spannable getContentSummary(LivePageRouterMsg content) {
        // Type 1 and any unknown type preview the raw text, type 2 shows only the localized image
        // label, and type 3 shows that label followed directly by the text.
        switch (content.getContentType()) {
            default:
                return new SpannableString(content.getContent());
            case 2:
                return new SpannableString(App.instance
                        .getString(R.string.rc_message_content_image));
            case 3:
                return new SpannableString(App.instance
                        .getString(R.string.rc_message_content_image) + content
                        .getContent());
        }
    }

    /**
     * Caches the row's child views and the message last bound as text, and wires the translate
     * control and link handling once per inflated row.
     */
    public static final class LivePageRouterHolder {
        public View root;
        public TextView contentText, imageContentText, translationSwitcher;
        public TextView translationMessage;
        public ViewGroup imageTextGroup, translationSwitcherContainer, translationContainer;
        public ImageView pageImage, topImage;
        public View background;
        public ImageView translationLogo;

        public LivePageRouterMsg message;
        public UIMessage uiMessage;

        public LivePageRouterHolder(View rootView) {
            root = rootView;

            background = rootView.findViewById(com.lorsavio.meet.R.id.v_background);
            contentText = rootView.findViewById(io.rong.imkit.R.id.tv_content);
            pageImage = rootView.findViewById(com.lorsavio.meet.R.id.iv_page_image_content);
            imageTextGroup = rootView.findViewById(com.lorsavio.meet.R.id.group_image_text);
            imageContentText = rootView.findViewById(com.lorsavio.meet.R.id.tv_image_content);
            topImage = rootView.findViewById(com.lorsavio.meet.R.id.iv_page_image_top);
            translationSwitcherContainer = rootView.findViewById(com.lorsavio.meet.R.id.translation_switcher_container);
            translationLogo = rootView.findViewById(com.lorsavio.meet.R.id.translation_logo);
            translationSwitcher = rootView.findViewById(com.lorsavio.meet.R.id.translation_switcher);
            translationContainer = rootView.findViewById(com.lorsavio.meet.R.id.translation_container);
            translationMessage = rootView.findViewById(com.lorsavio.meet.R.id.translation_message);

            // One movement method instance serves both text views; it makes spans clickable and
            // passes other taps to the row.
            ClickOnUpMovementMethod movementMethod = new ClickOnUpMovementMethod();
            imageContentText.setMovementMethod(movementMethod);
            contentText.setMovementMethod(movementMethod);

            // Look up the label in the primary strings first, then fall back to the secondary ones.
            String clickToTranslate;
            ConcurrentHashMap<String, String> primaryStrings = StringsLoader.strings;
            if (primaryStrings != null && primaryStrings.containsKey("click_to_translate")) {
                clickToTranslate = StringsLoader.strings.get("click_to_translate");
            } else {
                clickToTranslate = "";
            }
            // An empty primary value also triggers the fallback. If neither map has the key, the
            // label stays empty.
            if (clickToTranslate == null || clickToTranslate.isEmpty()) {
                ConcurrentHashMap<String, String> fallbackStrings = StringsLoader.fallbackStrings;
                if (fallbackStrings != null && fallbackStrings.containsKey("click_to_translate")) {
                    clickToTranslate = StringsLoader.fallbackStrings.get("click_to_translate");
                }
            }
            // The <u> tags make Html.fromHtml render the label underlined.
            translationSwitcher.setText(Html.fromHtml("<u>" + clickToTranslate + "</u>"));
            translationSwitcherContainer.setOnClickListener(v -> {
                // The fields are copied at click time, so the translation uses whichever message
                // was bound last. The tap does nothing if no text message was ever bound or its
                // text is empty.
                LivePageRouterMsg msg = message;
                UIMessage uiMsg = uiMessage;
                if(msg == null || uiMsg == null) {
                    return;
                }
                String content = msg.getContent();
                String senderId = uiMsg.getSenderUserId();
                if(TextUtils.isEmpty(content)) {
                    return;
                }
                // A Translate event with the text length is logged for every attempt, before the
                // sender check.
                TranslateEventLog log = new TranslateEventLog("Translate", "im");
                log.setText_size(content.length());
                LogServer.instance.logByType(EventType.TranslateEvent, log);
                String uploadCfg = RemoteConfig.Holder.instance.getString("translation_detail_upload", "1");
                boolean uploadDetail = "1".equals(uploadCfg);
                String targetCode = LanguageUtil.getTargetLanguage();
                // TranslateBegin is logged only for senders that ChatSafetyUtils does not flag. It
                // carries the target language, and carries the original text only when the account
                // check passes and remote config translation_detail_upload is "1", which is also
                // its default.
                boolean isSpecialUser = ChatSafetyUtils.isSpecialUser(senderId);
                if (!isSpecialUser) {
                    TranslateEventLog translateBeginEvent = new TranslateEventLog("TranslateBegin", "im");
                    if (ContentLengthResolver.isTypeTwoAccount() && uploadDetail) {
                        translateBeginEvent.setOriginal_text(content);
                    }
                    translateBeginEvent.setTarget_lang(targetCode);

                    LogServer.instance.logByType(EventType.TranslateEvent, translateBeginEvent);
                }

                // Inside this lambda "this" is the holder, so the callback updates this row's
                // views when the result arrives.
                Translator.InstanceHolder.INSTANCE.translate(new TranslateResultCallback(this), content);
            });
        }

        // Forwards a tap that did not hit a link to the row view.
        public final class ClickOnUpMovementMethod extends LinkMovementMethod {
            @Override
            public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                // LinkMovementMethod returns false when the touch missed every link. Only then,
                // and only on finger lift, does the row get performClick, so link taps stay with
                // the link and other taps become one row click.
                boolean result = super.onTouchEvent(widget, buffer, event);
                if (result == false) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        root.performClick();
                    }
                }
                return result;
            }
        }
    }
}
