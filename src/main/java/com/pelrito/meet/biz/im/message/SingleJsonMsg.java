/*
 * Defines an IM message carrying content, content type and extra strings as UTF-8 JSON under the
 * tag "LC:SingleJsonMsg". encode() writes the JSON and the byte[] constructor reads it back, while
 * writeToParcel and the Parcel constructor carry the same three fields across processes. Unlike
 * NoneFlagMsg, encode sends content unchanged, and the ISCOUNTED | ISPERSISTED flags make the Rong
 * library store the message and count it as unread.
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

@MessageTag(value = "LC:SingleJsonMsg",
            flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED
)
@Keep
public class SingleJsonMsg extends MessageContent {
    private static final String TAG = "SingleJsonMsg";
    private String content;
    private String contentType;
    private String extra;

    public String toString() {
        StringBuilder sb = new StringBuilder("SingleJsonMessage{content='");
        sb.append(this.content).append('\'').append(", contentType='");
        sb.append(this.contentType).append('\'').append(", extra='");
        return sb.append(this.extra).append('\'').append('}').toString();
    }

    public SingleJsonMsg() {
    }

    /**
     * Reverses encode(). A key that is absent leaves its field null, so an empty string sent by
     * the peer comes back as null.
     */
    public SingleJsonMsg(byte[] data) {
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
            // A parse failure is swallowed, which leaves every field null.
            e.getMessage();
        }

    }

    public SingleJsonMsg(String content) {
        this.setContent(content);
    }

    /**
     * The read order must match writeToParcel exactly: content, then contentType, then extra.
     */
    public SingleJsonMsg(Parcel in) {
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
     * imgUrl becomes the content type.
     */
    public static SingleJsonMsg obtain(String content, String imgUrl, String userId, String name, String extra) {
        SingleJsonMsg message = new SingleJsonMsg();
        message.setContent(content);
        message.setContentType(imgUrl);
        message.setExtra(extra);
        return message;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Fields that are null or empty are omitted from the JSON. Content is written as given,
     * without marker conversion.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(this.getContent())) {
                jsonObj.put("content", this.getContent());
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
     * The list always has one entry, the content, which may be null.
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
     * Lets Android recreate instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<SingleJsonMsg> CREATOR = new Creator<SingleJsonMsg>() {
        public SingleJsonMsg createFromParcel(Parcel source) {
            return new SingleJsonMsg(source);
        }

        public SingleJsonMsg[] newArray(int size) {
            return new SingleJsonMsg[size];
        }
    };
}
