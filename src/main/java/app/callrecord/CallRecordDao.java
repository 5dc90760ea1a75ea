/*
 * Data-access contract for stored call records: read all rows, insert one, delete by call time, or
 * clear the table.
 */
package app.callrecord;

import com.pelrito.meet.biz.entity.CallRecordInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface CallRecordDao {
    @NotNull
    ArrayList<CallRecordInfo> getAll();

    void insert(@NotNull CallRecord record);

    void deleteByCallTime(long callTime);

    void deleteAll();

}
