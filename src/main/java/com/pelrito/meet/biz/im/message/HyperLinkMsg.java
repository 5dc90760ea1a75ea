/*
 * Chat message content, tagged "LC:HyperLinkMsg", that carries a text body, a content type and an
 * extra string. encode first turns [/uHEX] tokens in the body into real characters through
 * getEmotion, then writes the non-empty fields as UTF-8 JSON. The byte[] constructor reads the
 * same keys back and keeps the converted characters. Parcel transfer moves the three fields in one
 * fixed order shared by writeToParcel and the Parcel constructor. getSearchableWord offers the
 * body as the message's single search term.
 */
package com.pelrito.meet.biz.im.message;

import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Keep;

@MessageTag(value = "LC:HyperLinkMsg", flag = 3)
@Keep
public class HyperLinkMsg extends MessageContent {
    private static final String TAG = "HyperLinkMsg";

    private String content;
    private String contentType;
    private String extra;


    @Override
    public String toString() {
        return "HyperLinkMessage{" +
                "content='" + content + '\'' +
                ", contentType='" + contentType + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    public HyperLinkMsg() {
    }


    /**
     * Absent keys leave their fields null. If the bytes are not valid JSON, the JSONObject
     * constructor throws, the catch below swallows it, and all three fields stay null.
     */
    public HyperLinkMsg(byte[] data) {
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
                setContentType(jsonObject.optString("contentType"));
            }
            if (jsonObject.has("extra")) {
                setExtra(jsonObject.optString("extra"));
            }
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: content, contentType, extra.
     */
    public HyperLinkMsg(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setContentType(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));

    }

    public HyperLinkMsg(String content) {
        setContent(content);
    }

    /**
     * Each [/uHEX] token becomes the character at that code point, so "a[/u41]" turns into "aA". A
     * token such as [/u1F600] is above 0xFFFF, so Character.toChars yields two chars (a surrogate
     * pair). A value above 0x10FFFF, or hex too long for an int, throws a non-JSON exception that
     * encode's catch does not handle.
     */
    private String getEmotion(String text) {
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher matcher = pattern.matcher(text);
        StringBuffer unicodeSb = new StringBuffer();
        while (matcher.find()) {
            String hex = matcher.group(1);
            int chars = (hex != null) ? Integer.parseInt(hex, 16) : 0;
            matcher.appendReplacement(unicodeSb, String.valueOf(Character.toChars(chars)));
        }
        matcher.appendTail(unicodeSb);
        return unicodeSb.toString();
    }


    public static HyperLinkMsg obtain(String content, String contentType, String countryCode, String country, String extra) {
        HyperLinkMsg message = new HyperLinkMsg();
        message.setContent(content);
        message.setContentType(contentType);
        message.setExtra(extra);
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getContent())) {
                // The body is converted here, so the encoded text differs from getContent()
                // whenever the body holds [/uHEX] tokens.
                jsonObject.put("content", getEmotion(getContent()));
            }
            if (!TextUtils.isEmpty(getContentType())) {
                jsonObject.put("contentType", getContentType());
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

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public List<String> getSearchableWord() {
        // Always a one-element list; when content is null, that element is null.
        List<String> result = new ArrayList<>();
        // 返回消息中的文本信息。
        result.add(content);
        return result;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The order here must match the Parcel constructor.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, contentType);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public static final Creator<HyperLinkMsg> CREATOR = new Creator<HyperLinkMsg>() {

        @Override
        public HyperLinkMsg createFromParcel(Parcel source) {
            return new HyperLinkMsg(source);
        }

        @Override
        public HyperLinkMsg[] newArray(int size) {
            return new HyperLinkMsg[size];
        }
    };
}
