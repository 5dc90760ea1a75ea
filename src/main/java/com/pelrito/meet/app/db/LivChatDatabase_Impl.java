/*
 * Supplies the concrete Room schema, version 7, behind LivChatDatabase: the tables user_im,
 * broadcaster_extra_info and GiftItemBean, plus Room's master table. createOpenHelper wraps a
 * delegate whose callbacks create, drop, open and validate these tables, and hands it to the
 * SQLite open-helper factory from the configuration. The invalidation tracker watches the same
 * three tables that clearAllTables empties, so a table rename must be carried through every method
 * here. The accessor objects are built lazily, one per database object, and every later caller
 * gets that same instance.
 */
package com.pelrito.meet.app.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import animation.AnimationDao;
import app.db.BroadcasterExtraInfoDaoImpl;
import app.db.SettingsRepository;
import app.db.SettingsStore;
import app.db.UserImDaoImpl;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LivChatDatabase_Impl extends LivChatDatabase {
    /**
     * Set lazily by getImDao and read outside the lock; volatile makes a fully constructed
     * instance visible to other threads.
     */
    public volatile UserImDaoImpl imDao;
    /**
     * Set lazily by getGiftDao under the same double-checked pattern.
     */
    public volatile BroadcasterExtraInfoDaoImpl giftDao;

    @NotNull
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NotNull DatabaseConfiguration config) {
        // Delegate(7) declares schema version 7, and the first hash string is the identity stored
        // in room_master_table, which Room compares on open to detect a stored schema that differs
        // from this one.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new Delegate(7) {
            @Override
            public final void createAllTables(@NotNull SupportSQLiteDatabase _connection) {
                // userId is the only NOT NULL column and the primary key, so every other column
                // accepts null; IF NOT EXISTS leaves an existing table and its rows untouched on a
                // rerun.
                _connection.execSQL("CREATE TABLE IF NOT EXISTS `user_im` (`userId` TEXT NOT NULL, `nickname` TEXT, `avatar` TEXT, `avatarUrl` TEXT, `gender` INTEGER, `age` INTEGER, `userType` INTEGER, `country` TEXT, `registerCountry` TEXT, `avatarThumbUrl` TEXT, `isFriend` INTEGER, `about` TEXT, `birthday` TEXT, `favors` TEXT, `followingNum` INTEGER, `unitPrice` INTEGER, `vipUnitPrice` INTEGER, `avatarMiddleThumbUrl` TEXT, `language` TEXT, `isAnswer` INTEGER, `isRecharge` INTEGER, `isShowReviewSupplementTips` INTEGER, `availableCoins` INTEGER, `auditStatus` INTEGER, PRIMARY KEY(`userId`))");
                // The unique index covers 13 of the 24 columns, and onValidateSchema expects
                // exactly this name and column order, so both places must change together.
                _connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_im_userId_nickname_avatar_avatarUrl_gender_age_userType_country_avatarThumbUrl_isFriend_about_birthday_favors` ON `user_im` (`userId`, `nickname`, `avatar`, `avatarUrl`, `gender`, `age`, `userType`, `country`, `avatarThumbUrl`, `isFriend`, `about`, `birthday`, `favors`)");
                _connection.execSQL("CREATE TABLE IF NOT EXISTS `broadcaster_extra_info` (`userId` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`userId`))");
                // AUTOINCREMENT makes SQLite hand out ever-rising dbId values that are not reused
                // after rows are deleted.
                _connection.execSQL("CREATE TABLE IF NOT EXISTS `GiftItemBean` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `animation` TEXT, `category` TEXT, `credit` INTEGER, `giftCode` TEXT, `giftName` TEXT, `icon` TEXT, `price` INTEGER, `status` INTEGER, `unlockLevel` INTEGER)");
                _connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single hash row across reruns; the
                // string must equal the identity hash passed after the delegate.
                _connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd513a91be64b3edc9c4cd8dbd500172d')");
            }

            @Override
            public final void dropAllTables(@NotNull SupportSQLiteDatabase _connection) {
                // Only the three data tables are dropped; room_master_table stays and
                // createAllTables rewrites its row afterwards.
                _connection.execSQL("DROP TABLE IF EXISTS `user_im`");
                _connection.execSQL("DROP TABLE IF EXISTS `broadcaster_extra_info`");
                _connection.execSQL("DROP TABLE IF EXISTS `GiftItemBean`");
                List callbacks = LivChatDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();

                    // callbacks do no work here; each one is only null-checked
                    while (iterator.hasNext()) {
                        RoomDatabase.Callback callback = (RoomDatabase.Callback) iterator.next();
                        callback.getClass();
                    }
                }

            }

            @Override
            public final void onCreate(@NotNull SupportSQLiteDatabase _connection) {
                if (LivChatDatabase_Impl.this.mCallbacks != null) {
                    Iterator iterator = LivChatDatabase_Impl.this.mCallbacks.iterator();

                    // callbacks do no work here; each one is only null-checked
                    while (iterator.hasNext()) {
                        RoomDatabase.Callback callback = (RoomDatabase.Callback) iterator.next();
                        callback.getClass();
                    }
                }

            }

            @Override
            public final void onOpen(@NotNull SupportSQLiteDatabase _connection) {
                // The connection is stored and the invalidation tracker is initialized before any
                // callback runs, so tracking of the three tables starts on this connection.
                LivChatDatabase_Impl.this.mDatabase = _connection;
                LivChatDatabase_Impl.this.internalInitInvalidationTracker(_connection);
                List callbacks = LivChatDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();

                    // callbacks do no work here; each one is only null-checked
                    while (iterator.hasNext()) {
                        RoomDatabase.Callback callback = (RoomDatabase.Callback) iterator.next();
                        callback.getClass();
                    }
                }

            }

            @Override
            public final void onPreMigrate(@NotNull SupportSQLiteDatabase connection) {
                // Removes any FTS sync triggers before a migration runs; none of the tables
                // created here are FTS tables.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            // Nothing needs restoring after a migration.
            @Override
            public final void onPostMigrate(@NotNull SupportSQLiteDatabase connection) {
            }

            @NotNull
            @Override
            public final ValidationResult onValidateSchema(@NotNull SupportSQLiteDatabase _connection) {
                // Builds the expected layout of each table, reads the real one from the connection
                // and compares them in the order user_im, broadcaster_extra_info, GiftItemBean,
                // returning on the first mismatch.
                HashMap _columnsUserIm = new HashMap(24);
                // Arguments are column name, SQL type, not-null flag and primary-key position;
                // userId is the only non-null column and the first and only key column.
                _columnsUserIm.put("userId", new Column("userId", "TEXT", true, 1, (String) null, 1));
                _columnsUserIm.put("nickname", new Column("nickname", "TEXT", false, 0, (String) null, 1));
                _columnsUserIm.put("avatar", new Column("avatar", "TEXT", false, 0, (String) null, 1));
                _columnsUserIm.put("avatarUrl", new Column("avatarUrl", "TEXT", false, 0, (String) null, 1));
                _columnsUserIm.put("gender", new Column("gender", "INTEGER", false, 0, (String) null, 1));
                _columnsUserIm.put("age", new Column("age", "INTEGER", false, 0, (String) null, 1));
                _columnsUserIm.put("userType", new Column("userType", "INTEGER", false, 0, (String) null, 1));
                _columnsUserIm.put("country", new Column("country", "TEXT", false, 0, (String) null, 1));
                _columnsUserIm.put("registerCountry", new Column("registerCountry", "TEXT", false, 0, (String) null, 1));
                _columnsUserIm.put("avatarThumbUrl", new Column("avatarThumbUrl", "TEXT", false, 0, (String) null, 1));
                _columnsUserIm.put("isFriend", new Column("isFriend", "INTEGER", false, 0, (String) null, 1));
                _columnsUserIm.put("about", new Column("about", "TEXT", false, 0, (String) null, 1));
                _columnsUserIm.put("birthday", new Column("birthday", "TEXT", false, 0, (String) null, 1));
                _columnsUserIm.put("favors", new Column("favors", "TEXT", false, 0, (String) null, 1));
                _columnsUserIm.put("followingNum", new Column("followingNum", "INTEGER", false, 0, (String) null, 1));
                _columnsUserIm.put("unitPrice", new Column("unitPrice", "INTEGER", false, 0, (String) null, 1));
                _columnsUserIm.put("vipUnitPrice", new Column("vipUnitPrice", "INTEGER", false, 0, (String) null, 1));
                _columnsUserIm.put("avatarMiddleThumbUrl", new Column("avatarMiddleThumbUrl", "TEXT", false, 0, (String) null, 1));
                _columnsUserIm.put("language", new Column("language", "TEXT", false, 0, (String) null, 1));
                _columnsUserIm.put("isAnswer", new Column("isAnswer", "INTEGER", false, 0, (String) null, 1));
                _columnsUserIm.put("isRecharge", new Column("isRecharge", "INTEGER", false, 0, (String) null, 1));
                _columnsUserIm.put("isShowReviewSupplementTips", new Column("isShowReviewSupplementTips", "INTEGER", false, 0, (String) null, 1));
                _columnsUserIm.put("availableCoins", new Column("availableCoins", "INTEGER", false, 0, (String) null, 1));
                _columnsUserIm.put("auditStatus", new Column("auditStatus", "INTEGER", false, 0, (String) null, 1));
                HashSet _foreignKeysUserIm = new HashSet(0);
                HashSet _indicesUserIm = new HashSet(1);
                _indicesUserIm.add(new Index("index_user_im_userId_nickname_avatar_avatarUrl_gender_age_userType_country_avatarThumbUrl_isFriend_about_birthday_favors", true, Arrays.asList("userId", "nickname", "avatar", "avatarUrl", "gender", "age", "userType", "country", "avatarThumbUrl", "isFriend", "about", "birthday", "favors")));
                TableInfo _infoUserIm = new TableInfo("user_im", _columnsUserIm, _foreignKeysUserIm, _indicesUserIm);
                // Example: a stored user_im without auditStatus reads back 23 columns, equals
                // fails, and the result carries both the Expected and Found layouts; the two later
                // tables are then never checked.
                TableInfo _existingUserIm = TableInfo.read(_connection, "user_im");
                String message;
                if (!_infoUserIm.equals(_existingUserIm)) {
                    // The message names the table, its entity class and both layouts, so the
                    // reported error shows exactly which column or index differs.
                    message = "user_im(com.pelrito.meet.app.db.UserIM).\n Expected:\n" + _infoUserIm + "\n Found:\n" + _existingUserIm;
                    return new ValidationResult(false, message);
                } else {
                    HashMap _columnsBroadcasterExtraInfo = new HashMap(2);
                    _columnsBroadcasterExtraInfo.put("userId", new Column("userId", "TEXT", true, 1, (String) null, 1));
                    _columnsBroadcasterExtraInfo.put("value", new Column("value", "TEXT", false, 0, (String) null, 1));
                    HashSet _foreignKeysBroadcasterExtraInfo = new HashSet(0);
                    HashSet _indicesBroadcasterExtraInfo = new HashSet(0);
                    TableInfo _infoBroadcasterExtraInfo = new TableInfo("broadcaster_extra_info", _columnsBroadcasterExtraInfo, _foreignKeysBroadcasterExtraInfo, _indicesBroadcasterExtraInfo);
                    TableInfo _existingBroadcasterExtraInfo = TableInfo.read(_connection, "broadcaster_extra_info");
                    if (!_infoBroadcasterExtraInfo.equals(_existingBroadcasterExtraInfo)) {
                        message = "broadcaster_extra_info(com.pelrito.meet.app.db.BroadcasterExtra).\n Expected:\n" + _infoBroadcasterExtraInfo + "\n Found:\n" + _existingBroadcasterExtraInfo;
                        return new ValidationResult(false, message);
                    } else {
                        HashMap _columnsGiftItemBean = new HashMap(10);
                        // dbId is the table's only non-null column and its sole key column.
                        _columnsGiftItemBean.put("dbId", new Column("dbId", "INTEGER", true, 1, (String) null, 1));
                        _columnsGiftItemBean.put("animation", new Column("animation", "TEXT", false, 0, (String) null, 1));
                        _columnsGiftItemBean.put("category", new Column("category", "TEXT", false, 0, (String) null, 1));
                        _columnsGiftItemBean.put("credit", new Column("credit", "INTEGER", false, 0, (String) null, 1));
                        _columnsGiftItemBean.put("giftCode", new Column("giftCode", "TEXT", false, 0, (String) null, 1));
                        _columnsGiftItemBean.put("giftName", new Column("giftName", "TEXT", false, 0, (String) null, 1));
                        _columnsGiftItemBean.put("icon", new Column("icon", "TEXT", false, 0, (String) null, 1));
                        _columnsGiftItemBean.put("price", new Column("price", "INTEGER", false, 0, (String) null, 1));
                        _columnsGiftItemBean.put("status", new Column("status", "INTEGER", false, 0, (String) null, 1));
                        _columnsGiftItemBean.put("unlockLevel", new Column("unlockLevel", "INTEGER", false, 0, (String) null, 1));
                        HashSet _foreignKeysGiftItemBean = new HashSet(0);
                        HashSet _indicesGiftItemBean = new HashSet(0);
                        TableInfo _infoGiftItemBean = new TableInfo("GiftItemBean", _columnsGiftItemBean, _foreignKeysGiftItemBean, _indicesGiftItemBean);
                        TableInfo _existingGiftItemBean = TableInfo.read(_connection, "GiftItemBean");
                        if (!_infoGiftItemBean.equals(_existingGiftItemBean)) {
                            message = "GiftItemBean(com.pelrito.meet.biz.live.bean.GiftItemBean).\n Expected:\n" + _infoGiftItemBean + "\n Found:\n" + _existingGiftItemBean;
                            return new ValidationResult(false, message);
                        } else {
                            // Reached only when all three tables match their expected layouts.
                            return new ValidationResult(true, (String) null);
                        }
                    }
                }
            }
        }, "d513a91be64b3edc9c4cd8dbd500172d", "6450a648ef39c8c0d4702dc28f05e9ce");
        Context context = config.context;
        String name = config.name;
        // Fails fast when the configuration has no context, before any helper is created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else {
            // The name is passed through unchanged; with SupportSQLiteOpenHelper a null name opens
            // an in-memory database.
            return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                    .name(name).callback(_openCallback).build());
        }
    }

    @Override
    public final void clearAllTables() {
        // Rejects a call from the main thread, because the deletes, checkpoint and VACUUM below
        // block on disk work.
        super.assertNotMainThread();
        // Obtains the writable connection before the transaction starts, so the finally block can
        // use it even when a delete fails.
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction: either every table is emptied or, if one
            // statement throws, none of them is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user_im`");
            _db.execSQL("DELETE FROM `broadcaster_extra_info`");
            _db.execSQL("DELETE FROM `GiftItemBean`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when a delete throws; the full WAL checkpoint writes logged pages back
            // into the main database file, and its cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so when this call is nested in an outer
            // transaction the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NotNull
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each listed class maps to an empty list, meaning none of them needs a type converter.
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(SettingsRepository.class, Collections.emptyList());
        _typeConvertersMap.put(SettingsStore.class, Collections.emptyList());
        _typeConvertersMap.put(AnimationDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @NotNull
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTablesMap = new HashMap(0);
        // There are no shadow or view tables; observers hear about changes to these three tables,
        // whose names must match those in createAllTables.
        return new InvalidationTracker(this, shadowTablesMap, viewTablesMap, "user_im", "broadcaster_extra_info", "GiftItemBean");
    }

    @NotNull
    public final List getAutoMigrations() {
        // No auto-migrations are registered; each call returns an empty list.
        List autoMigrations = Arrays.asList(new Migration[0]);
        return autoMigrations;
    }

    @NotNull
    public final Set<Class<?>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required; each call returns a new empty set.
        return new HashSet<>();
    }

    @NotNull
    @Override
    public final SettingsStore getGiftDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // under the lock stops two threads from each building a BroadcasterExtraInfoDaoImpl.
        if (this.giftDao != null) {
            return this.giftDao;
        }
        synchronized (this) {
            if (this.giftDao == null) {
                this.giftDao = new BroadcasterExtraInfoDaoImpl(this);
            }
            return this.giftDao;
        }
    }

    @NotNull
    @Override
    public final SettingsRepository getImDao() {
        // Same pattern as getGiftDao, yielding exactly one UserImDaoImpl for this database object.
        if (this.imDao != null) {
            return this.imDao;
        }
        synchronized (this) {
            if (this.imDao == null) {
                this.imDao = new UserImDaoImpl(this);
            }
            return this.imDao;
        }
    }
}
