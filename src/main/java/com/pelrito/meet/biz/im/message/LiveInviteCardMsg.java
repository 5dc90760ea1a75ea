/*
 * Chat message content, tagged "LC:LiveMsg", that invites the reader to a live room. It holds a
 * top-level content text plus card fields: content type, broadcaster ID, cover, nickname, room
 * type and channel ID. On the wire the card fields travel inside a JSON string stored under
 * "extra", so encode builds and stringifies a second object, and the byte[] constructor parses
 * that string a second time. Parcel transfer instead writes all seven fields flat, in one order
 * shared by writeToParcel and the Parcel constructor. statusField is carried by neither path, so
 * every new instance starts it at -1.
 */
package com.pelrito.meet.biz.im.message;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Keep;

@MessageTag(value = "LC:LiveMsg", flag = 3)
@Keep
public class LiveInviteCardMsg extends MessageContent {
    private static final String TAG = "LiveInviteMsg";

    private String contentType;

    private String broadcasterId;

    private String cover;

    private String nickname;

    private String content;

    private String roomType;

    private String channelId;

    /**
     * Has no setter, so views bound through getStatusField keep observing this one instance for
     * the life of the message.
     */
    private ObservableField<Integer> statusField = new ObservableField<>(-1);


    @Override
    public String toString() {
        return "LiveInviteCardMsg{" +
                "contentType='" + contentType + '\'' +
                ", broadcasterId='" + broadcasterId + '\'' +
                ", cover='" + cover + '\'' +
                ", nickname='" + nickname + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    public LiveInviteCardMsg() {
    }

    /**
     * Expects content at the top level and the card fields inside "extra" as a JSON string, for
     * example {"content":"hi","extra":"{\"nickname\":\"A\",\"roomType\":\"1\"}"}. Absent keys
     * leave their fields null.
     */
    public LiveInviteCardMsg(byte[] data) {
        if (data == null) {
            return;
        }
        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("extra")) {
                String extra = jsonObject.optString("extra");
                // An empty extra is skipped, so new JSONObject("") is never attempted. A non-empty
                // extra that is not valid JSON throws into the catch below, and content, already
                // set above, keeps its value.
                if (!extra.isEmpty()) {
                    JSONObject extraObject = new JSONObject(extra);
                    if (extraObject.has("contentType")) {
                        setContentType(extraObject.optString("contentType"));
                    }
                    if (extraObject.has("broadcasterId")) {
                        setBroadcasterId(extraObject.optString("broadcasterId"));
                    }
                    if (extraObject.has("cover")) {
                        setCover(extraObject.optString("cover"));
                    }
                    if (extraObject.has("nickname")) {
                        setNickname(extraObject.optString("nickname"));
                    }
                    if (extraObject.has("roomType")) {
                        setRoomType(extraObject.optString("roomType"));
                    }
                    if (extraObject.has("channelId")) {
                        setChannelId(extraObject.optString("channelId"));
                    }
                }
            }
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them. content is fifth here, even though
     * on the wire it is the only top-level field.
     */
    public LiveInviteCardMsg(Parcel in) {
        setContentType(ParcelUtils.readFromParcel(in));
        setBroadcasterId(ParcelUtils.readFromParcel(in));
        setCover(ParcelUtils.readFromParcel(in));
        setNickname(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setRoomType(ParcelUtils.readFromParcel(in));
        setChannelId(ParcelUtils.readFromParcel(in));
    }

    /**
     * Writes content at the top level and the other card fields as a nested JSON string under
     * "extra". Empty or null values are left out.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        // Card fields collect here and are nested below as a string, not as a JSON object. This
        // matches the byte[] constructor, which parses the string again.
        JSONObject extraObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getContentType())) {
                extraObject.put("contentType", getContentType());
            }
            if (!TextUtils.isEmpty(getCover())) {
                extraObject.put("cover", getCover());
            }
            if (!TextUtils.isEmpty(getBroadcasterId())) {
                extraObject.put("broadcasterId", getBroadcasterId());
            }
            if (!TextUtils.isEmpty(getNickname())) {
                extraObject.put("nickname", getNickname());
            }
            if (!TextUtils.isEmpty(getContent())) {
                // content is the only field written to the outer object.
                jsonObject.put("content", getContent());
            }
            if (!TextUtils.isEmpty(getRoomType())) {
                extraObject.put("roomType", getRoomType());
            }
            if (!TextUtils.isEmpty(getChannelId())) {
                extraObject.put("channelId", getChannelId());
            }
            // extra is left out when no card field is set, so a message with only content encodes
            // to {"content":"..."}.
            if (extraObject.length() > 0) {
                jsonObject.put("extra", extraObject.toString());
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

    public String getContentType() {
        return contentType;
    }

    public String getBroadcasterId() {
        return broadcasterId;
    }


    public String getCover() {
        return cover;
    }


    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }


    public String getRoomType() {
        return roomType;
    }


    public String getChannelId() {
        return channelId;
    }


    public void setContentType(String type) {
        this.contentType = type;
    }


    public void setBroadcasterId(String broadcasterId) {
        this.broadcasterId = broadcasterId;
    }


    public void setCover(String cover) {
        this.cover = cover;
    }


    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public void setContent(String content) {
        this.content = content;
    }


    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public ObservableField<Integer> getStatusField() {
        return statusField;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The order here must match the Parcel constructor field for field.
        ParcelUtils.writeToParcel(dest, contentType);
        ParcelUtils.writeToParcel(dest, broadcasterId);
        ParcelUtils.writeToParcel(dest, cover);
        ParcelUtils.writeToParcel(dest, nickname);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, roomType);
        ParcelUtils.writeToParcel(dest, channelId);
    }


    public static final Creator<LiveInviteCardMsg> CREATOR = new Creator<LiveInviteCardMsg>() {

        @Override
        public LiveInviteCardMsg createFromParcel(Parcel source) {
            return new LiveInviteCardMsg(source);
        }

        @Override
        public LiveInviteCardMsg[] newArray(int size) {
            return new LiveInviteCardMsg[size];
        }
    };
}
