/*
 * Gift event holding sender id, receiver id, gift code, channel name and count. It is either built
 * empty and filled by setters, or read from a JSONObject. Strings default to "" and the count to 0
 * when a value is absent.
 */
package com.pelrito.meet.biz.gift;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Keep;

@Keep
public final class GiftReceive {

    private String fromUserId ="";
    private String toUserId="";
    private String giftCode="";
    private String channelName="";
    private Integer num = 0;

    /** An empty gift, filled by the setters (a gift sent from this side). */
    public GiftReceive() {
    }

    /**
     * Each missing key keeps its default, and a null object keeps them all:
     * {"fromUserId":"a","num":2} gives fromUserId "a", num 2, and "" for the other three.
     */
    public GiftReceive(JSONObject jSONObject) {
        try {
            if (jSONObject != null) {
                this.channelName = jSONObject.has("channelName") ? jSONObject.getString("channelName") : "";
                this.fromUserId =  jSONObject.has("fromUserId") ? jSONObject.getString("fromUserId") : "";
                this.toUserId = jSONObject.has("toUserId") ? jSONObject.getString("toUserId") : "";
                this.giftCode = jSONObject.has("giftCode") ? jSONObject.getString("giftCode") : "";
                // getInt throws JSONException when "num" holds a value that cannot be read as an
                // int.
                this.num = jSONObject.has("num") ? Integer.valueOf(jSONObject.getInt("num")) : 0;
            }
        } catch (JSONException e) {
            // rethrow never returns. The throw keyword only satisfies the compiler, and the
            // original JSONException reaches the caller unwrapped, with no throws clause.
            throw rethrow(e);
        }
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getFromUserId() {
        return this.fromUserId;
    }

    public final String getGiftCode() {
        return this.giftCode;
    }

    public final Integer getNum() {
        return this.num;
    }

    public final String getToUserId() {
        return this.toUserId;
    }

    public final void setChannelName(String str) {
        this.channelName = str;
    }

    public final void setFromUserId(String str) {
        this.fromUserId = str;
    }

    public final void setGiftCode(String str) {
        this.giftCode = str;
    }

    public final void setNum(Integer num) {
        this.num = num;
    }

    public final void setToUserId(String str) {
        this.toUserId = str;
    }

    // Rethrows the checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // checked exception passes through unchanged.
        throw (T) thrown;
    }
}
