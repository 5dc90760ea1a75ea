package com.pelrito.meet.app.db;

import android.content.Context;

import animation.AnimationDao;

import app.db.BroadcasterExtraInfoDaoImpl;
import app.db.SettingsRepository;
import app.db.SettingsStore;
import app.db.UserImDaoImpl;

import dispatch.DatabaseConfiguration;
import dispatch.InvalidationTracker;
import app.dispatch.RoomBuilder;
import dispatch.RoomOpenHelper;
import dispatch.RoomOpenHelper.Delegate;
import dispatch.RoomOpenHelper.ValidationResult;

import framework.FrameworkOpenHelper;
import framework.OpenHelperFactory;
import framework.SQLiteConnection;

import handshake.DBUtil;
import handshake.TableInfo;
import handshake.TableInfo.Column;
import handshake.TableInfo.Index;

import migration.AutoMigrationSpec;
import migration.Migration;

import org.jetbrains.annotations.NotNull;

import sqlite.OpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LivChatDatabase_Impl extends LivChatDatabase {
    public volatile UserImDaoImpl imDao;
    public volatile BroadcasterExtraInfoDaoImpl giftDao;

    @NotNull
    @Override
    public final OpenHelper createOpenHelper(@NotNull DatabaseConfiguration config) {
        // Version 7 is the schema version; raising it without a matching migration makes an
        // existing database fail to open or be rebuilt.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new Delegate(7) {
            @Override
            public final void createAllTables(@NotNull SQLiteConnection _connection) {
                _connection.execSQL("CREATE TABLE IF NOT EXISTS `user_im` (`userId` TEXT NOT NULL, `nickname` TEXT, `avatar` TEXT, `avatarUrl` TEXT, `gender` INTEGER, `age` INTEGER, `userType` INTEGER, `country` TEXT, `registerCountry` TEXT, `avatarThumbUrl` TEXT, `isFriend` INTEGER, `about` TEXT, `birthday` TEXT, `favors` TEXT, `followingNum` INTEGER, `unitPrice` INTEGER, `vipUnitPrice` INTEGER, `avatarMiddleThumbUrl` TEXT, `language` TEXT, `isAnswer` INTEGER, `isRecharge` INTEGER, `isShowReviewSupplementTips` INTEGER, `availableCoins` INTEGER, `auditStatus` INTEGER, PRIMARY KEY(`userId`))");
                // Unique index over thirteen user_im columns; onValidateSchema expects exactly
                // this name, column list and order, so any edit here must be mirrored there.
                _connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_im_userId_nickname_avatar_avatarUrl_gender_age_userType_country_avatarThumbUrl_isFriend_about_birthday_favors` ON `user_im` (`userId`, `nickname`, `avatar`, `avatarUrl`, `gender`, `age`, `userType`, `country`, `avatarThumbUrl`, `isFriend`, `about`, `birthday`, `favors`)");
                _connection.execSQL("CREATE TABLE IF NOT EXISTS `broadcaster_extra_info` (`userId` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`userId`))");
                _connection.execSQL("CREATE TABLE IF NOT EXISTS `GiftItemBean` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `animation` TEXT, `category` TEXT, `credit` INTEGER, `giftCode` TEXT, `giftName` TEXT, `icon` TEXT, `price` INTEGER, `status` INTEGER, `unlockLevel` INTEGER)");
                _connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash; it must equal the first hash passed to
                // RoomOpenHelper, or an opened database is treated as a different schema.
                _connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd513a91be64b3edc9c4cd8dbd500172d')");
            }

            @Override
            public final void dropAllTables(@NotNull SQLiteConnection _connection) {
                _connection.execSQL("DROP TABLE IF EXISTS `user_im`");
                _connection.execSQL("DROP TABLE IF EXISTS `broadcaster_extra_info`");
                _connection.execSQL("DROP TABLE IF EXISTS `GiftItemBean`");
                List callbacks = LivChatDatabase_Impl.this.callbacks;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();

                    // callbacks do no work here; each one is only null-checked
                    while (iterator.hasNext()) {
                        RoomBuilder.Callback callback = (RoomBuilder.Callback) iterator.next();
                        callback.getClass();
                    }
                }

            }

            @Override
            public final void onCreate() {
                if (LivChatDatabase_Impl.this.callbacks != null) {
                    Iterator iterator = LivChatDatabase_Impl.this.callbacks.iterator();

                    // callbacks do no work here; each one is only null-checked
                    while (iterator.hasNext()) {
                        Callback callback = (Callback) iterator.next();
                        callback.getClass();
                    }
                }

            }

            @Override
            public final void onOpen(@NotNull SQLiteConnection _connection) {
                // The connection is stored before init runs so anything init triggers sees the
                // open database.
                LivChatDatabase_Impl.this.database = _connection;
                LivChatDatabase_Impl.this.init(_connection);
                List callbacks = LivChatDatabase_Impl.this.callbacks;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();

                    // callbacks do no work here; each one is only null-checked
                    while (iterator.hasNext()) {
                        RoomBuilder.Callback callback = (RoomBuilder.Callback) iterator.next();
                        callback.getClass();
                    }
                }

            }

            @Override
            public final void onPreMigrate(@NotNull SQLiteConnection connection) {
                // Sync triggers are dropped before migrating so they don't fire against tables
                // being changed.
                DBUtil.dropSyncTriggers(connection);
            }

            @Override
            public final void onPostMigrate(@NotNull SQLiteConnection connection) {
            }

            @NotNull
            @Override
            public final ValidationResult onValidateSchema(@NotNull SQLiteConnection _connection) {
                HashMap _columnsUserIm = new HashMap(24);
                // Primary-key position 1 and notNull true match `userId` TEXT NOT NULL PRIMARY
                // KEY.
                _columnsUserIm.put("userId", new Column(1, 1, true, "userId", "TEXT", (String) null));
                _columnsUserIm.put("nickname", new Column(0, 1, false, "nickname", "TEXT", (String) null));
                _columnsUserIm.put("avatar", new Column(0, 1, false, "avatar", "TEXT", (String) null));
                _columnsUserIm.put("avatarUrl", new Column(0, 1, false, "avatarUrl", "TEXT", (String) null));
                _columnsUserIm.put("gender", new Column(0, 1, false, "gender", "INTEGER", (String) null));
                _columnsUserIm.put("age", new Column(0, 1, false, "age", "INTEGER", (String) null));
                _columnsUserIm.put("userType", new Column(0, 1, false, "userType", "INTEGER", (String) null));
                _columnsUserIm.put("country", new Column(0, 1, false, "country", "TEXT", (String) null));
                _columnsUserIm.put("registerCountry", new Column(0, 1, false, "registerCountry", "TEXT", (String) null));
                _columnsUserIm.put("avatarThumbUrl", new Column(0, 1, false, "avatarThumbUrl", "TEXT", (String) null));
                _columnsUserIm.put("isFriend", new Column(0, 1, false, "isFriend", "INTEGER", (String) null));
                _columnsUserIm.put("about", new Column(0, 1, false, "about", "TEXT", (String) null));
                _columnsUserIm.put("birthday", new Column(0, 1, false, "birthday", "TEXT", (String) null));
                _columnsUserIm.put("favors", new Column(0, 1, false, "favors", "TEXT", (String) null));
                _columnsUserIm.put("followingNum", new Column(0, 1, false, "followingNum", "INTEGER", (String) null));
                _columnsUserIm.put("unitPrice", new Column(0, 1, false, "unitPrice", "INTEGER", (String) null));
                _columnsUserIm.put("vipUnitPrice", new Column(0, 1, false, "vipUnitPrice", "INTEGER", (String) null));
                _columnsUserIm.put("avatarMiddleThumbUrl", new Column(0, 1, false, "avatarMiddleThumbUrl", "TEXT", (String) null));
                _columnsUserIm.put("language", new Column(0, 1, false, "language", "TEXT", (String) null));
                _columnsUserIm.put("isAnswer", new Column(0, 1, false, "isAnswer", "INTEGER", (String) null));
                _columnsUserIm.put("isRecharge", new Column(0, 1, false, "isRecharge", "INTEGER", (String) null));
                _columnsUserIm.put("isShowReviewSupplementTips", new Column(0, 1, false, "isShowReviewSupplementTips", "INTEGER", (String) null));
                _columnsUserIm.put("availableCoins", new Column(0, 1, false, "availableCoins", "INTEGER", (String) null));
                _columnsUserIm.put("auditStatus", new Column(0, 1, false, "auditStatus", "INTEGER", (String) null));
                HashSet _foreignKeysUserIm = new HashSet(0);
                HashSet _indicesUserIm = new HashSet(1);
                // Index columns and their ASC orders must be the same length and order as in the
                // CREATE UNIQUE INDEX statement.
                _indicesUserIm.add(new Index("index_user_im_userId_nickname_avatar_avatarUrl_gender_age_userType_country_avatarThumbUrl_isFriend_about_birthday_favors", true, Arrays.asList("userId", "nickname", "avatar", "avatarUrl", "gender", "age", "userType", "country", "avatarThumbUrl", "isFriend", "about", "birthday", "favors"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
                TableInfo _infoUserIm = new TableInfo("user_im", _columnsUserIm, _foreignKeysUserIm, _indicesUserIm);
                TableInfo _existingUserIm = TableInfo.read(_connection, "user_im");
                String message;
                if (!_infoUserIm.equals(_existingUserIm)) {
                    message = "user_im(com.pelrito.meet.app.db.UserIM).\n Expected:\n" + _infoUserIm + "\n Found:\n" + _existingUserIm;
                    return new ValidationResult(false, message);
                } else {
                    HashMap _columnsBroadcasterExtraInfo = new HashMap(2);
                    _columnsBroadcasterExtraInfo.put("userId", new Column(1, 1, true, "userId", "TEXT", (String) null));
                    _columnsBroadcasterExtraInfo.put("value", new Column(0, 1, false, "value", "TEXT", (String) null));
                    HashSet _foreignKeysBroadcasterExtraInfo = new HashSet(0);
                    HashSet _indicesBroadcasterExtraInfo = new HashSet(0);
                    TableInfo _infoBroadcasterExtraInfo = new TableInfo("broadcaster_extra_info", _columnsBroadcasterExtraInfo, _foreignKeysBroadcasterExtraInfo, _indicesBroadcasterExtraInfo);
                    TableInfo _existingBroadcasterExtraInfo = TableInfo.read(_connection, "broadcaster_extra_info");
                    if (!_infoBroadcasterExtraInfo.equals(_existingBroadcasterExtraInfo)) {
                        message = "broadcaster_extra_info(com.pelrito.meet.app.db.BroadcasterExtra).\n Expected:\n" + _infoBroadcasterExtraInfo + "\n Found:\n" + _existingBroadcasterExtraInfo;
                        return new ValidationResult(false, message);
                    } else {
                        HashMap _columnsGiftItemBean = new HashMap(10);
                        // dbId is the autoincrement key, so it is checked as primary-key position
                        // 1 and not null.
                        _columnsGiftItemBean.put("dbId", new Column(1, 1, true, "dbId", "INTEGER", (String) null));
                        _columnsGiftItemBean.put("animation", new Column(0, 1, false, "animation", "TEXT", (String) null));
                        _columnsGiftItemBean.put("category", new Column(0, 1, false, "category", "TEXT", (String) null));
                        _columnsGiftItemBean.put("credit", new Column(0, 1, false, "credit", "INTEGER", (String) null));
                        _columnsGiftItemBean.put("giftCode", new Column(0, 1, false, "giftCode", "TEXT", (String) null));
                        _columnsGiftItemBean.put("giftName", new Column(0, 1, false, "giftName", "TEXT", (String) null));
                        _columnsGiftItemBean.put("icon", new Column(0, 1, false, "icon", "TEXT", (String) null));
                        _columnsGiftItemBean.put("price", new Column(0, 1, false, "price", "INTEGER", (String) null));
                        _columnsGiftItemBean.put("status", new Column(0, 1, false, "status", "INTEGER", (String) null));
                        _columnsGiftItemBean.put("unlockLevel", new Column(0, 1, false, "unlockLevel", "INTEGER", (String) null));
                        HashSet _foreignKeysGiftItemBean = new HashSet(0);
                        HashSet _indicesGiftItemBean = new HashSet(0);
                        TableInfo _infoGiftItemBean = new TableInfo("GiftItemBean", _columnsGiftItemBean, _foreignKeysGiftItemBean, _indicesGiftItemBean);
                        TableInfo _existingGiftItemBean = TableInfo.read(_connection, "GiftItemBean");
                        if (!_infoGiftItemBean.equals(_existingGiftItemBean)) {
                            message = "GiftItemBean(com.pelrito.meet.biz.live.bean.GiftItemBean).\n Expected:\n" + _infoGiftItemBean + "\n Found:\n" + _existingGiftItemBean;
                            return new ValidationResult(false, message);
                        } else {
                            // All three tables matched; a null message means no error.
                            return new ValidationResult(true, (String) null);
                        }
                    }
                }
            }
        }, "d513a91be64b3edc9c4cd8dbd500172d", "6450a648ef39c8c0d4702dc28f05e9ce");
        Context context = config.context;
        String name = config.name;
        // A null context is rejected before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else {
            // the configured factory must be the framework one; the helper is built directly
            ((OpenHelperFactory) config.sqliteOpenHelperFactory).getClass();
            return new FrameworkOpenHelper(context, name, _openCallback, false);
        }
    }

    @NotNull
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO type maps to an empty list: none of them needs a type converter.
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
        // Only these three tables are tracked for change notifications; room_master_table is left
        // out, and there are no shadow or view tables.
        return new InvalidationTracker(this, shadowTablesMap, viewTablesMap, "user_im", "broadcaster_extra_info", "GiftItemBean");
    }

    @NotNull
    @Override
    public final List getAutoMigrations() {
        // No automatic migrations are registered, so a version change needs a manual migration.
        List autoMigrations = Arrays.asList(new Migration[0]);
        return autoMigrations;
    }

    @NotNull
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @NotNull
    @Override
    public final SettingsStore getGiftDao() {
        // Double-checked locking: the volatile field allows the unlocked fast path, and the second
        // check under the lock makes sure only one instance is ever created.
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
        // Same double-checked pattern as getGiftDao, guarding the single UserImDaoImpl.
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
