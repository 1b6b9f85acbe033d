/*
 * Room database implementation for three tables: posted notifications, seen posts and story
 * requests. Room calls createOpenHelper when the database is first used. Its delegate creates or
 * drops the tables at schema version 4, checks the stored schema on open, and records the open
 * connection for the invalidation tracker. That tracker watches the same three tables.
 * clearAllTables empties all three in one transaction. The DAO getters use double-checked locking
 * on volatile fields, so each DAO is built at most once per database object.
 */
package com.android.zero.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.android.zero.database.dao.PostSeenDao;
import com.android.zero.database.dao.PostedNotificationDao;
import com.android.zero.database.dao.StoryRequestDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.dao.PostSeenDaoImpl;
import app.database.dao.PostedNotificationDaoImpl;
import app.database.dao.StoryRequestDaoImpl;

@SuppressWarnings({"deprecation", "unchecked"})
public final class ShuruRoomDB_Impl extends ShuruRoomDB {
    public static final int DEFAULT_FLAGS = 0;
    // These fields are written under the instance lock but read without it on the getters' fast
    // path. volatile makes a fully built DAO visible to other threads.
    public volatile PostedNotificationDao postedNotificationDao;

    public volatile PostSeenDao postSeenDao;

    public volatile StoryRequestDao storyRequestDao;

    @NonNull
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // 4 is the schema version. RoomOpenHelper uses it, together with the two hashes, to decide
        // whether to create, migrate or just validate the file. The first hash must equal the
        // value written into room_master_table in createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
                // The composite key lets one post have several notification rows, one per
                // notiPostedId, but the same pair cannot be inserted twice.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `posted_notification` (`postId` TEXT NOT NULL, `postedTime` TEXT NOT NULL, `notiPostedId` INTEGER NOT NULL, `remoteMessage` TEXT, PRIMARY KEY(`postId`, `notiPostedId`))");
                // At most one row per post. A second insert for the same postId conflicts with the
                // primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `post_seen` (`postId` TEXT NOT NULL, `seenTime` TEXT NOT NULL, PRIMARY KEY(`postId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `story_request` (`tempStoryId` TEXT NOT NULL, `anonymous` INTEGER NOT NULL, `category` TEXT, `desc` TEXT, `location` TEXT, `mediaItems` TEXT, `title` TEXT, `intent` TEXT, `postPoll` TEXT, `isDraft` INTEGER NOT NULL, PRIMARY KEY(`tempStoryId`))");
                // Room reads the identity hash from this table when opening the database. INSERT
                // OR REPLACE keeps a single row even if creation runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c71535e1a2b375f19b93d34ff81debad')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `posted_notification`");
                _db.execSQL("DROP TABLE IF EXISTS `post_seen`");
                _db.execSQL("DROP TABLE IF EXISTS `story_request`");
                // mCallbacks is null when no callbacks were registered with the builder, so each
                // loop is guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase _db) {
                // The connection is stored and the invalidation tracker is set up before user
                // callbacks run, so those callbacks see a database that is ready to use.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers before migrations run, so migration
                // SQL does not trip over them.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsPostedNotification = new HashMap<String, TableInfo.Column>(4);
                _columnsPostedNotification.put("postId", new TableInfo.Column("postId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostedNotification.put("postedTime", new TableInfo.Column("postedTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Position 2 after postId at 1 mirrors PRIMARY KEY(`postId`, `notiPostedId`). If
                // the key order changes in createAllTables but not here, validation fails.
                _columnsPostedNotification.put("notiPostedId", new TableInfo.Column("notiPostedId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostedNotification.put("remoteMessage", new TableInfo.Column("remoteMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostedNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostedNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPostedNotification = new TableInfo("posted_notification", _columnsPostedNotification, _foreignKeysPostedNotification, _indicesPostedNotification);
                final TableInfo _existingPostedNotification = TableInfo.read(_db, "posted_notification");
                if (!_infoPostedNotification.equals(_existingPostedNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "posted_notification(com.android.zero.database.models.PostedNotification).\n"
                            + " Expected:\n" + _infoPostedNotification + "\n"
                            + " Found:\n" + _existingPostedNotification);
                }
                final HashMap<String, TableInfo.Column> _columnsPostSeen = new HashMap<String, TableInfo.Column>(2);
                _columnsPostSeen.put("postId", new TableInfo.Column("postId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostSeen.put("seenTime", new TableInfo.Column("seenTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostSeen = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostSeen = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPostSeen = new TableInfo("post_seen", _columnsPostSeen, _foreignKeysPostSeen, _indicesPostSeen);
                final TableInfo _existingPostSeen = TableInfo.read(_db, "post_seen");
                if (!_infoPostSeen.equals(_existingPostSeen)) {
                    return new RoomOpenHelper.ValidationResult(false, "post_seen(com.android.zero.database.models.PostSeen).\n"
                            + " Expected:\n" + _infoPostSeen + "\n"
                            + " Found:\n" + _existingPostSeen);
                }
                // The capacity of 10 matches the ten columns in the story_request CREATE
                // statement. Any column added there must also be added here, or the existing table
                // will not match.
                final HashMap<String, TableInfo.Column> _columnsStoryRequest = new HashMap<String, TableInfo.Column>(10);
                _columnsStoryRequest.put("tempStoryId", new TableInfo.Column("tempStoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoryRequest.put("anonymous", new TableInfo.Column("anonymous", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoryRequest.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoryRequest.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoryRequest.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoryRequest.put("mediaItems", new TableInfo.Column("mediaItems", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoryRequest.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoryRequest.put("intent", new TableInfo.Column("intent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoryRequest.put("postPoll", new TableInfo.Column("postPoll", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoryRequest.put("isDraft", new TableInfo.Column("isDraft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStoryRequest = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStoryRequest = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStoryRequest = new TableInfo("story_request", _columnsStoryRequest, _foreignKeysStoryRequest, _indicesStoryRequest);
                final TableInfo _existingStoryRequest = TableInfo.read(_db, "story_request");
                if (!_infoStoryRequest.equals(_existingStoryRequest)) {
                    return new RoomOpenHelper.ValidationResult(false, "story_request(com.android.zero.database.models.StoryRequestEntity).\n"
                            + " Expected:\n" + _infoStoryRequest + "\n"
                            + " Found:\n" + _existingStoryRequest);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c71535e1a2b375f19b93d34ff81debad", "411c3e45538ea111c4d2729e73f9140d");
        // The file name comes from the Room configuration, so the same delegate serves whichever
        // database name the builder chose.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory also comes from the configuration, so the SQLite implementation can be
        // swapped through the Room builder without touching this class.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no full-text-search shadow tables or views, so both maps are empty, and
        // observers can watch only the three listed tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "posted_notification","post_seen","story_request");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `posted_notification`");
            _db.execSQL("DELETE FROM `post_seen`");
            _db.execSQL("DELETE FROM `story_request`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint flushes the write-ahead log into the main file. The cursor is closed
            // at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so space is reclaimed only when no outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // None of the three DAOs needs a type converter, so each maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PostedNotificationDao.class, Collections.emptyList());
        _typeConvertersMap.put(PostSeenDao.class, Collections.emptyList());
        _typeConvertersMap.put(StoryRequestDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations are declared. Upgrades from older versions
        // therefore rely on the migrations given to the Room builder.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public PostSeenDao getPostSeenDao() {
        if (postSeenDao != null) {
            return postSeenDao;
        } else {
            synchronized(this) {
                if(postSeenDao == null) {
                    postSeenDao = new PostSeenDaoImpl(this);
                }
                return postSeenDao;
            }
        }
    }

    @Override
    public PostedNotificationDao getPostedNotificationDao() {
        if (postedNotificationDao != null) {
            return postedNotificationDao;
        } else {
            synchronized(this) {
                if(postedNotificationDao == null) {
                    postedNotificationDao = new PostedNotificationDaoImpl(this);
                }
                return postedNotificationDao;
            }
        }
    }

    @Override
    public StoryRequestDao getStoryRequestDao() {
        if (storyRequestDao != null) {
            return storyRequestDao;
        } else {
            synchronized(this) {
                if(storyRequestDao == null) {
                    storyRequestDao = new StoryRequestDaoImpl(this);
                }
                return storyRequestDao;
            }
        }
    }
}
