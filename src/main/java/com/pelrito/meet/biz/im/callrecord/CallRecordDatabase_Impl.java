/*
 * Concrete Room database for the call_record table. createOpenHelper builds the SQLite open
 * helper, whose delegate creates, drops, validates and opens the schema, and callRecordDao lazily
 * builds one shared DAO. Room calls createOpenHelper and createInvalidationTracker while it
 * initializes. onOpen then records the opened database and starts the invalidation tracker, which
 * watches call_record so observers hear about writes. Schema version 2 and the identity hash
 * written into room_master_table must match what the helper was given, or opening an existing file
 * fails. clearAllTables empties the table inside a transaction and then compacts the file.
 */
package com.pelrito.meet.biz.im.callrecord;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.callrecord.CallRecordDao;
import app.callrecord.CallRecordDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CallRecordDatabase_Impl extends CallRecordDatabase {
  /**
   * Lazily created DAO. It is volatile so the double-checked locking in callRecordDao publishes a
   * fully built instance to other threads.
   */
  public volatile CallRecordDaoImpl callRecordDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 2 is the schema version. The two hash strings passed after the delegate are the
    // identity hash, which is checked against room_master_table when an existing database opens,
    // and the legacy hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Every column except id is nullable. AUTOINCREMENT gives each insert without an id a
        // fresh key that is never reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `call_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `userName` TEXT, `gender` INTEGER, `callType` TEXT, `callDuration` INTEGER, `callTime` INTEGER)");
        // The unique index spans all six data columns, so a record equal in every field to an
        // existing row violates the constraint; the DAO's insert strategy decides what happens
        // then.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_call_record_userId_userName_gender_callType_callDuration_callTime` ON `call_record` (`userId`, `userName`, `gender`, `callType`, `callDuration`, `callTime`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash must equal the hash given to RoomOpenHelper, or later opens
        // report a schema mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4b39c2454c7a48ee7f48de44864a879')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Used on destructive migration: dropping the data table lets createAllTables rebuild it
        // from scratch.
        db.execSQL("DROP TABLE IF EXISTS `call_record`");
        final List<RoomDatabase.Callback> _callbacks = CallRecordDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : CallRecordDatabase_Impl.this.mCallbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<RoomDatabase.Callback> _callbacks = CallRecordDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : CallRecordDatabase_Impl.this.mCallbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Record the open database for the RoomDatabase base class, then let the invalidation
        // tracker set up change tracking on this connection.
        CallRecordDatabase_Impl.this.mDatabase = db;
        CallRecordDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<RoomDatabase.Callback> _callbacks = CallRecordDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : CallRecordDatabase_Impl.this.mCallbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // Drops any leftover FTS content-sync triggers after migration; this schema declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Builds the expected shape of call_record and compares it with the table on disk;
        // columns, indices and foreign keys must all match. For example, id is the only not-null
        // column and has primary-key position 1, while every other column has position 0, meaning
        // it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsCallRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsCallRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCallRecord.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsCallRecord.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsCallRecord.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, 1));
        _columnsCallRecord.put("callType", new TableInfo.Column("callType", "TEXT", false, 0, null, 1));
        _columnsCallRecord.put("callDuration", new TableInfo.Column("callDuration", "INTEGER", false, 0, null, 1));
        _columnsCallRecord.put("callTime", new TableInfo.Column("callTime", "INTEGER", false, 0, null, 1));
        // No foreign keys are expected, so an on-disk table that has any fails validation.
        final HashSet _foreignKeysCallRecord = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesCallRecord = new HashSet<TableInfo.Index>(1);
        _indicesCallRecord.add(new TableInfo.Index("index_call_record_userId_userName_gender_callType_callDuration_callTime", true, Arrays.asList("userId", "userName", "gender", "callType", "callDuration", "callTime")));
        final TableInfo _infoCallRecord = new TableInfo("call_record", _columnsCallRecord, _foreignKeysCallRecord, _indicesCallRecord);
        final TableInfo _existingCallRecord = TableInfo.read(db, "call_record");
        // On mismatch the message shows the expected and found table info, and RoomOpenHelper
        // raises it as an IllegalStateException while opening.
        if (!_infoCallRecord.equals(_existingCallRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "call_record(com.pelrito.meet.biz.im.callrecord.CallRecord).\n"
                  + " Expected:\n" + _infoCallRecord + "\n"
                  + " Found:\n" + _existingCallRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a4b39c2454c7a48ee7f48de44864a879", "c45c6a60c4fe29b5eb791b39f01a9d36");
    final Context context = config.context;
    final String name = config.name;
    // The SQLite helper configuration needs a context, so a missing one fails here rather than
    // inside the factory.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Creation is left to the configured factory; a null name means an in-memory database under
    // the SupportSQLiteOpenHelper contract.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(name).callback(_openCallback).build());
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Only call_record is tracked. With no shadow tables or views, changes to it are the only ones
    // observers are told about.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "call_record");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its entry is an empty list.
    _typeConvertersMap.put(CallRecordDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block, so the base class rejects a main-thread call unless
    // main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `call_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final CallRecordDao callRecordDao() {
    // Double-checked locking: the unsynchronized read serves the common case, and the second check
    // under the lock stops two threads from each building a DAO.
    if (callRecordDao != null) {
      return callRecordDao;
    } else {
      synchronized(this) {
        if(callRecordDao == null) {
          callRecordDao = new CallRecordDaoImpl(this);
        }
        return callRecordDao;
      }
    }
  }
}
