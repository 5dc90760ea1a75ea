/*
 * Chat message content, tagged "LC:LiveNoticeMsg", that shows a notice text and routes a tap to a
 * page. Its extra string is a JSON object: the "keywords" entry is parsed with Gson into Keyword
 * click targets, and every other entry becomes a string param, such as the "image" that getImage
 * reads. Both constructors set contentType and content first and then call initExtra. initExtra
 * fills params and keywords and then lets initKeyword build the clickable SpannableString. Only
 * contentType, content and extra are encoded or parceled, so the derived state is rebuilt on each
 * decode.
 */
package com.pelrito.meet.biz.im.message;

import android.os.Parcel;
import android.text.SpannableString;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.download.LinkRouter;

import androidx.annotation.Keep;

@MessageTag(value = "LC:LiveNoticeMsg", flag = 3)
@Keep
public class LivePageRouterMsg extends MessageContent {
    private static final String TAG = "LiveNoticeMsg";
    /**
     * A single Gson instance is shared by all messages for parsing keywords.
     */
    private static final Gson gson = new Gson();
    private int contentType;
    private String content = "";
    private String extra;
    private Map<String, String> params;
    private List<Keyword> keywords;
    /**
     * These are values of contentType. Of them, only TYPE_IMAGE_TEXT changes how initKeyword
     * builds the span.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_IMAGE_TEXT = 3;
    private SpannableString clickSpannable;

    private void initKeyword() {
        // Leaves clickSpannable null unless there is at least one keyword and the content is not
        // empty. For other content types, the spannable holds the plain text with no span.
        if (keywords == null || keywords.isEmpty() || TextUtils.isEmpty(content)) {
            return;
        }
        clickSpannable = new SpannableString(content);
        // Only image-text messages get a link span, covering the whole content.
        if (getContentType() == TYPE_IMAGE_TEXT) {
            LinkRouter.LinkSpan linkSpan = LinkRouter.createLinkSpan();
            // A null span from LinkRouter leaves the text without a link instead of failing.
            if (linkSpan != null) {
                clickSpannable.setSpan(linkSpan, 0, content.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public Keyword getItemClickTarget() {
        // The tap target is the first keyword; the method returns null when the list is absent or
        // empty.
        if (keywords != null && !keywords.isEmpty()) {
            return keywords.get(0);
        }
        return null;
    }

    public LivePageRouterMsg(byte[] data) {
        if (data == null) {
            return;
        }
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("contentType")) {
                setContentType(jsonObject.optInt("contentType"));
            }
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
            // extra is handled last because initExtra calls initKeyword, which reads content and
            // contentType. If extra were parsed first, initKeyword would see the default empty
            // content and skip building clickSpannable.
            if (jsonObject.has("extra")) {
                setExtra(jsonObject.optString("extra"));
                initExtra();
            }
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * Splits extra into keywords and params. A JSON array under "keywords" comes back from
     * optString as its JSON text, which Gson then parses. For example,
     * {"image":"a.png","keywords":[{"pageType":"x"}]} gives params {image=a.png} and one Keyword
     * with pageType "x". Throws JSONException when extra is not a JSON object.
     */
    private void initExtra() throws JSONException {
        if (!TextUtils.isEmpty(getExtra())) {
            JSONObject object = new JSONObject(getExtra());
            Iterator<String> iterator = object.keys();
            // params gets a fresh map on each call, so keys from an earlier extra do not linger.
            params = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (TextUtils.equals("keywords", key)) {
                    String value = object.optString(key);
                    keywords = gson.fromJson(value, new KeywordListType().getType());
                } else {
                    params.put(key, object.optString(key));
                }
            }
            initKeyword();
        }
    }

    /**
     * The parcel holds only contentType, content and extra, so the derived fields are rebuilt
     * here. A bad extra is printed, and params, keywords and clickSpannable are left unset instead
     * of creation failing.
     */
    public LivePageRouterMsg(Parcel in) {

        setContentType(ParcelUtils.readIntFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        try {
            initExtra();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // contentType is always written, even when it is 0; the other two fields are skipped
            // when empty.
            jsonObject.put("contentType", getContentType());

            if (!TextUtils.isEmpty(getContent())) {
                jsonObject.put("content", getContent());
            }

            if (!TextUtils.isEmpty(getExtra())) {
                jsonObject.put("extra", getExtra());
            }

        } catch (JSONException e) {
            e.getMessage();
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public SpannableString getClickSpannable() {
        return clickSpannable;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getExtra() {
        return extra;
    }

    public String getImage() {
        if (params == null) {
            return null;
        }
        return params.get("image");
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Written as an Integer so that ParcelUtils.readIntFromParcel in the Parcel constructor
        // reads it back from the same first slot.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(contentType));
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public static final Creator<LivePageRouterMsg> CREATOR = new Creator<LivePageRouterMsg>() {

        @Override
        public LivePageRouterMsg createFromParcel(Parcel source) {
            return new LivePageRouterMsg(source);
        }

        @Override
        public LivePageRouterMsg[] newArray(int size) {
            return new LivePageRouterMsg[size];
        }
    };

    /** A click target of the extra's "keywords": the page a tap opens, as LinkRouter takes it. */
    public static final class Keyword {
        public String pageType;
        public String pageUrl;
        public Map<String, String> pageParams;
    }
}
