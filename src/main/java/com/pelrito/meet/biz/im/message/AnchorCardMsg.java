/*
 * Carries a user profile card as a chat message content registered under the "LC:ProfileMsg" tag:
 * nickname, user ID, avatar, country and a free-form extra string. encode writes the non-empty
 * fields as a flat UTF-8 JSON object, and the byte[] constructor reads them back by the same keys,
 * so the key names on both sides must stay in step. writeToParcel and the Parcel constructor move
 * the same five fields in one fixed order. CREATOR uses that constructor to rebuild instances from
 * a Parcel.
 */
package com.pelrito.meet.biz.im.message;

import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Keep;

@MessageTag(value = "LC:ProfileMsg", flag = 3)
@Keep
public class AnchorCardMsg extends MessageContent {
    private static final String TAG = "AnchorCardMsg";

    private String nickname;
    private String userId;
    private String avatar;
    private String country;
    private String extra;


    @Override
    public String toString() {
        return "AnchorCardMsg{" +
                "nickname='" + nickname + '\'' +
                ", userId='" + userId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", country='" + country + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    public AnchorCardMsg() {
    }

    /**
     * Rebuilds the card from encode's output. An absent key leaves its field null, so a field that
     * encode skipped because it was empty comes back as null, not "". optString also turns a
     * non-string value into text, so "userId":123 becomes "123".
     */
    public AnchorCardMsg(byte[] data) {
        if (data == null) {
            return;
        }
        String jsonStr = new String(data, StandardCharsets.UTF_8);

        // If the bytes are not valid JSON, the JSONObject constructor throws and the exception is
        // caught here. Every field then stays null, but the object is still created.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("nickname")) {
                setNickname(jsonObject.optString("nickname"));
            }
            if (jsonObject.has("userId")) {
                setUserId(jsonObject.optString("userId"));
            }
            if (jsonObject.has("avatar")) {
                setAvatar(jsonObject.optString("avatar"));
            }
            if (jsonObject.has("country")) {
                setCountry(jsonObject.optString("country"));
            }
            if (jsonObject.has("extra")) {
                setExtra(jsonObject.optString("extra"));
            }
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing the order on one
     * side without the other shifts every later value into the wrong field.
     */
    public AnchorCardMsg(Parcel in) {
        setNickname(ParcelUtils.readFromParcel(in));
        setUserId(ParcelUtils.readFromParcel(in));
        setAvatar(ParcelUtils.readFromParcel(in));
        setCountry(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    /**
     * Replaces each [/uHEX] token with the character of that code point and copies the text
     * outside tokens unchanged through appendTail. For example, "hi[/u41]" becomes "hiA" because
     * 0x41 is 65.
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


    /**
     * Builds a card that carries only extra. The other four fields stay null, and encode leaves
     * them out.
     */
    public static AnchorCardMsg obtain(String extra) {
        AnchorCardMsg message = new AnchorCardMsg();
        message.setExtra(extra);
        return message;
    }

    @Override
    public byte[] encode() {
        // Only non-empty fields are written, so a card with no fields set encodes to "{}".
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getNickname())) {
                jsonObject.put("nickname", getNickname());
            }
            if (!TextUtils.isEmpty(getAvatar())) {
                jsonObject.put("avatar", getAvatar());
            }
            if (!TextUtils.isEmpty(getCountry())) {
                jsonObject.put("country", getCountry());
            }
            if (!TextUtils.isEmpty(getUserId())) {
                jsonObject.put("userId", getUserId());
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

    public String getAvatar() {
        return avatar;
    }

    public String getCountry() {
        return country;
    }

    public String getExtra() {
        return extra;
    }

    public String getNickname() {
        return nickname;
    }


    public String getUserId() {
        return userId;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // This is the order the Parcel constructor reads back: nickname, userId, avatar, country,
        // extra.
        ParcelUtils.writeToParcel(dest, nickname);
        ParcelUtils.writeToParcel(dest, userId);
        ParcelUtils.writeToParcel(dest, avatar);
        ParcelUtils.writeToParcel(dest, country);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public static final Creator<AnchorCardMsg> CREATOR = new Creator<AnchorCardMsg>() {

        @Override
        public AnchorCardMsg createFromParcel(Parcel source) {
            return new AnchorCardMsg(source);
        }

        @Override
        public AnchorCardMsg[] newArray(int size) {
            return new AnchorCardMsg[size];
        }
    };
}
