/*
 * Defines an IM message whose content, content type and extra strings travel as UTF-8 JSON under
 * the tag "LC:NoneFlagMsg". encode() writes the JSON and the byte[] constructor reads it back,
 * while writeToParcel and the Parcel constructor carry the same three fields between processes.
 * Before sending, encode turns "[/uHEX]" markers in the content into real characters through
 * getEmotion. The MessageTag.NONE flag tells the Rong library not to store or count this message,
 * unlike SingleJsonMsg.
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

@MessageTag(value = NoneFlagMsg.MESSAGE_TAG_VALUE,
            flag = MessageTag.NONE
)
@Keep
public class NoneFlagMsg extends MessageContent {
    private static final String TAG = "NoneFlagMsg";
    /**
     * Used in the annotation above and readable by other code that needs to match this tag.
     */
    public static final String MESSAGE_TAG_VALUE = "LC:NoneFlagMsg";
    private String content;
    private String contentType;
    private String extra;

    public String toString() {
        StringBuilder sb = new StringBuilder("HyperLinkMessage{content='");
        sb.append(this.content).append('\'').append(", contentType='");
        sb.append(this.contentType).append('\'').append(", extra='");
        return sb.append(this.extra).append('\'').append('}').toString();
    }

    public NoneFlagMsg() {
    }

    /**
     * Decodes the bytes produced by encode(). Keys that are absent leave their fields null, so a
     * string that was empty when sent arrives as null.
     */
    public NoneFlagMsg(byte[] data) {
        if (data == null) {
            return;
        }
        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                this.setContent(jsonObj.optString("content"));
            }

            if (jsonObj.has("contentType")) {
                this.setContentType(jsonObj.optString("contentType"));
            }

            if (jsonObj.has("extra")) {
                this.setExtra(jsonObj.optString("extra"));
            }
        } catch (JSONException e) {
            // If the JSON cannot be parsed, the object keeps all fields null instead of failing
            // construction.
            e.getMessage();
        }

    }

    public NoneFlagMsg(String content) {
        this.setContent(content);
    }

    /**
     * Must read in the same order writeToParcel writes: content, contentType, extra.
     */
    public NoneFlagMsg(Parcel in) {
        this.setContent(ParcelUtils.readFromParcel(in));
        this.setContentType(ParcelUtils.readFromParcel(in));
        this.setExtra(ParcelUtils.readFromParcel(in));
    }

    /**
     * replace all emotion such as [/u1F366] to utf-8 emoji
     */
    private String getEmotion(String content) {
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher matcher = pattern.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String group = matcher.group(1);
            int value = 0;
            if (group != null) {
                value = Integer.parseInt(group, 16);
            }
            matcher.appendReplacement(sb,
                                      new String(Character.toChars(value))
            );
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * The imgUrl argument is stored as the content type.
     */
    public static NoneFlagMsg obtain(String content, String imgUrl, String userId, String name, String extra) {
        NoneFlagMsg message = new NoneFlagMsg();
        message.setContent(content);
        message.setContentType(imgUrl);
        message.setExtra(extra);
        return message;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Null or empty fields are left out of the JSON, and content is sent with its emotion markers
     * already converted.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(this.getContent())) {
                jsonObj.put("content", this.getEmotion(this.getContent()));
            }

            if (!TextUtils.isEmpty(this.getContentType())) {
                jsonObj.put("contentType", this.getContentType());
            }

            if (!TextUtils.isEmpty(this.getExtra())) {
                jsonObj.put("extra", this.getExtra());
            }
        } catch (JSONException e) {
            e.getMessage();
        }

        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return this.content;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getContentType() {
        return this.contentType;
    }

    /**
     * Returns a one-element list holding the raw content, which may be null.
     */
    public List<String> getSearchableWord() {
        List<String> wordList = new ArrayList<>();
        wordList.add(this.content);
        return wordList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, this.contentType);
        ParcelUtils.writeToParcel(dest, this.extra);
    }

    /**
     * Android uses this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<NoneFlagMsg> CREATOR = new Creator<NoneFlagMsg>() {
        public NoneFlagMsg createFromParcel(Parcel source) {
            return new NoneFlagMsg(source);
        }

        public NoneFlagMsg[] newArray(int size) {
            return new NoneFlagMsg[size];
        }
    };
}
