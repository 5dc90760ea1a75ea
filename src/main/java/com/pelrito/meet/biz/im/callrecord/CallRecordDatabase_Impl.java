package com.pelrito.meet.biz.im.callrecord;

import android.content.Context;

import app.callrecord.CallRecordDao;
import app.callrecord.CallRecordDaoImpl;
import dbcore.OpenHelper;
import dispatch.DatabaseConfig;
import dispatch.InvalidationTracker;
import app.dispatch.RoomBuilder;
import dispatch.SchemaHelper;
import migration.AutoMigrationSpec;
import migration.Migration;
import schema.SchemaValidator;
import schema.TableInfo;
import sqlite.SQLiteConnection;
import sqlite.SqliteOpenHelper;
import sqlite.SqliteOpenHelperFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CallRecordDatabase_Impl extends CallRecordDatabase {
  public volatile CallRecordDaoImpl callRecordDao;

  @Override
  public final OpenHelper createOpenHelper(DatabaseConfig config) {
    // Schema version is 2; the two hash strings passed after this callback identify the schema
    // this code expects.
    final SchemaHelper _openCallback = new SchemaHelper(config, new SchemaHelper.Callback(2) {
      @Override
      public void onPreMigrate() {
      }

      @Override
      public void createAllTables(final SQLiteConnection db) {
        // AUTOINCREMENT means ids of deleted rows are never reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `call_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `userName` TEXT, `gender` INTEGER, `callType` TEXT, `callDuration` INTEGER, `callTime` INTEGER)");
        // The unique index spans every column except id, so two rows with identical values in all
        // six fields cannot both exist.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_call_record_userId_userName_gender_callType_callDuration_callTime` ON `call_record` (`userId`, `userName`, `gender`, `callType`, `callDuration`, `callTime`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, which must equal the first hash passed to SchemaHelper
        // below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4b39c2454c7a48ee7f48de44864a879')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection db) {
        // Only call_record is dropped; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `call_record`");
        final List<RoomBuilder.Callback> _callbacks = CallRecordDatabase_Impl.this.callbacks;
        if (_callbacks != null) {
          for (RoomBuilder.Callback _callback : CallRecordDatabase_Impl.this.callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void onCreate() {
        final List<RoomBuilder.Callback> _callbacks = CallRecordDatabase_Impl.this.callbacks;
        if (_callbacks != null) {
          for (RoomBuilder.Callback _callback : CallRecordDatabase_Impl.this.callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void onOpen(final SQLiteConnection db) {
        // The connection is stored before the invalidation tracker starts, so callbacks that run
        // afterwards see an open database.
        CallRecordDatabase_Impl.this.database = db;
        CallRecordDatabase_Impl.this.initInvalidationTracker(db);
        final List<RoomBuilder.Callback> _callbacks = CallRecordDatabase_Impl.this.callbacks;
        if (_callbacks != null) {
          for (RoomBuilder.Callback _callback : CallRecordDatabase_Impl.this.callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void onPostMigrate(final SQLiteConnection db) {
        SchemaValidator.dropFtsSyncTriggers(db);
      }

      @Override
      public SchemaHelper.ValidationResult onValidateSchema(final SQLiteConnection db) {
        // The expected columns must match createAllTables exactly: id is the primary key and NOT
        // NULL, and every other column is nullable.
        final HashMap<String, TableInfo.Column> _columnsCallRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsCallRecord.put("id", new TableInfo.Column(1, 1, true, "id", "INTEGER", null));
        _columnsCallRecord.put("userId", new TableInfo.Column(0, 1, false, "userId", "TEXT", null));
        _columnsCallRecord.put("userName", new TableInfo.Column(0, 1, false, "userName", "TEXT", null));
        _columnsCallRecord.put("gender", new TableInfo.Column(0, 1, false, "gender", "INTEGER", null));
        _columnsCallRecord.put("callType", new TableInfo.Column(0, 1, false, "callType", "TEXT", null));
        _columnsCallRecord.put("callDuration", new TableInfo.Column(0, 1, false, "callDuration", "INTEGER", null));
        _columnsCallRecord.put("callTime", new TableInfo.Column(0, 1, false, "callTime", "INTEGER", null));
        final HashSet _foreignKeysCallRecord = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesCallRecord = new HashSet<TableInfo.Index>(1);
        _indicesCallRecord.add(new TableInfo.Index("index_call_record_userId_userName_gender_callType_callDuration_callTime", true, Arrays.asList("userId", "userName", "gender", "callType", "callDuration", "callTime"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoCallRecord = new TableInfo("call_record", _columnsCallRecord, _foreignKeysCallRecord, _indicesCallRecord);
        final TableInfo _existingCallRecord = TableInfo.read(db, "call_record");
        // Any difference in columns, indices or foreign keys makes validation fail, and the
        // message shows both the expected and the found layout.
        if (!_infoCallRecord.equals(_existingCallRecord)) {
          return new SchemaHelper.ValidationResult(false, "call_record(com.pelrito.meet.biz.im.callrecord.CallRecord).\n"
                  + " Expected:\n" + _infoCallRecord + "\n"
                  + " Found:\n" + _existingCallRecord);
        }
        return new SchemaHelper.ValidationResult(true, null);
      }
    }, "a4b39c2454c7a48ee7f48de44864a879", "c45c6a60c4fe29b5eb791b39f01a9d36");
    final Context context = config.context;
    final String name = config.name;
    // A null context is rejected before the open helper is built; a null name is passed through
    // unchanged.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    ((SqliteOpenHelperFactory) config.openHelperFactory).getClass();
    return new SqliteOpenHelper(context, name, _openCallback, false);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // call_record is the only table tracked for invalidation, and there are no shadow tables or
    // views.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "call_record");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> createTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CallRecordDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final List getAutoMigrations() {
    // There are no automatic migrations.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final CallRecordDao callRecordDao() {
    // Double-checked locking. It relies on the field being volatile, so at most one DAO is created
    // per database instance.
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
