/*
 * Holds one call-log row as written to the call_record table, with 0 as the default id, gender,
 * duration and time.
 */
package app.callrecord;

import com.google.gson.annotations.SerializedName;

public final class CallRecord {
    @SerializedName("id")
    private int id = 0;
    public String userId;

    public String userName;

    public final int getId() {
        return this.id;
    }
    public Integer gender = 0; // 默认为0
    public String callType;
    public Long callDuration = 0L;
    public Long callTime = 0L;
}
