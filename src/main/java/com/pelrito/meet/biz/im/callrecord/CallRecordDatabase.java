/*
 * Abstract Room database for call records; concrete subclasses supply the one DAO accessor.
 */
package com.pelrito.meet.biz.im.callrecord;

import app.callrecord.CallRecordDao;

import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

public abstract class CallRecordDatabase extends RoomDatabase {

  @NotNull
  public abstract CallRecordDao callRecordDao();
}
