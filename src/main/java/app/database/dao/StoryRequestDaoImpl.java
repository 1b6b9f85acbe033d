/*
 * Stores and reads StoryRequestEntity rows in the Room table story_request. One suspend call
 * upserts a row, one suspend call deletes rows by tempStoryId, two blocking calls return all rows
 * or only rows flagged as drafts, and one suspend call returns a single draft row or null. Every
 * method goes through the shared RoomDatabase held in __db. The two write paths reuse statement
 * holders built once in the constructor, acquiring and releasing them around each call. Strings
 * may be null, and the two flags are stored as 1 or 0 and read back as true for any nonzero
 * integer; suspend methods hand their work to CoroutinesRoom.execute, while the list readers run
 * on the calling thread.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.zero.database.dao.StoryRequestDao;
import com.android.zero.database.models.StoryRequestEntity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StoryRequestDaoImpl
  implements StoryRequestDao
{
  /**
   * Database that every query and transaction runs against; the adapter and delete statement below
   * are bound to this same instance, as the constructor sets up.
   */
  public final RoomDatabase __db;
  
  /**
   * Upsert helper whose createQuery SQL and bind order define how an entity maps to columns;
   * insert() uses it inside its own transaction.
   */
  public final EntityInsertionAdapter<StoryRequestEntity> __insertionAdapterOfStoryRequestEntity;
  
  /**
   * Single reusable DELETE statement; callers acquire it, bind the id and must release it
   * afterwards so it returns to this holder for the next call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteStoryRequest;
  
  /**
   * Creates both statement holders against the same database; each supplies its SQL text through
   * createQuery.
   */
  public StoryRequestDaoImpl(RoomDatabase database)
  {
    this.__db = database;
    this.__insertionAdapterOfStoryRequestEntity = new EntityInsertionAdapter<StoryRequestEntity>(database)
    {
      // Binds parameters 1 to 10 in exactly the column order listed by createQuery; reordering
      // either side without the other writes values into the wrong columns. Null strings go
      // through bindNull because Android's bindString rejects null.
      public void bind(SupportSQLiteStatement statement, StoryRequestEntity entity)
      {
        if (entity.getTempStoryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTempStoryId());
        }
        // Booleans are stored as integers, so true binds 1 and false binds 0; the readers turn any
        // nonzero value back into true.
        int anonymous;
        if (entity.getAnonymous()) {
          anonymous = 1;
        } else {
          anonymous = 0;
        }
        statement.bindLong(2, anonymous);
        if (entity.getCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCategory());
        }
        if (entity.getDesc() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDesc());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLocation());
        }
        if (entity.getMediaItems() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMediaItems());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitle());
        }
        if (entity.getIntent() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIntent());
        }
        if (entity.getPostPoll() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPostPoll());
        }
        int draft;
        if (entity.isDraft()) {
          draft = 1;
        } else {
          draft = 0;
        }
        statement.bindLong(10, draft);
      }
      
      public String createQuery()
      {
        // OR REPLACE means a row that clashes with an existing key or unique constraint is removed
        // and this one written in its place, so insert also serves as an update.
        return "INSERT OR REPLACE INTO `story_request` (`tempStoryId`,`anonymous`,`category`,`desc`,`location`,`mediaItems`,`title`,`intent`,`postPoll`,`isDraft`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteStoryRequest = new SharedSQLiteStatement(database)
    {
      public String createQuery()
      {
        // Matches on tempStoryId only; binding NULL here matches no row, because SQL's = never
        // holds against NULL.
        return "DELETE FROM story_request WHERE tempStoryId = ?";
      }
    };
  }
  
  /**
   * Deletes every row whose tempStoryId equals the given id, inside a write transaction run by
   * Room's coroutine support; the returned Object follows Kotlin's suspend convention, being
   * either Unit or the suspension marker.
   */
  public Object deleteStoryRequest(final String tempStoryId, Continuation<? super Unit> continuation)
  {
    return CoroutinesRoom.execute(this.__db, true, new Callable()
    {
      public Unit call()
        throws Exception
      {
        // Acquire hands out the shared statement; it is paired with the release in finally so it
        // goes back to the holder even when the delete throws.
        SupportSQLiteStatement statement = StoryRequestDaoImpl.this.__preparedStmtOfDeleteStoryRequest.acquire();
        String id = tempStoryId;
        if (id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, id);
        }
        // The transaction is opened after binding; if executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        StoryRequestDaoImpl.this.__db.beginTransaction();
        try
        {
          // The count of deleted rows is discarded, so deleting an id that has no row completes
          // normally.
          statement.executeUpdateDelete();
          StoryRequestDaoImpl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          // endTransaction runs before the statement is released, so the statement goes back for
          // reuse only after this transaction has finished.
          StoryRequestDaoImpl.this.__db.endTransaction();
          StoryRequestDaoImpl.this.__preparedStmtOfDeleteStoryRequest.release(statement);
        }
      }
    }, continuation);
  }
  
  /**
   * Blocking read of draft rows on the calling thread; returns an empty list, not null, when no
   * row has isDraft = 1.
   */
  public List<StoryRequestEntity> getDraftStoryRequest()
  {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM story_request WHERE isDraft = 1", 0);
    // Room's guard against a blocking query issued from inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.__db, query, false, null);
    try
    {
      // Columns are looked up by name in the SELECT * result, so table column order does not
      // matter; a missing column throws before any row is read.
      int tempStoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tempStoryId");
      int anonymousIndex = CursorUtil.getColumnIndexOrThrow(cursor, "anonymous");
      int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
      int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
      int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
      int mediaItemsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaItems");
      int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      int intentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "intent");
      int postPollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postPoll");
      int isDraftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDraft");
      // Presized to the row count so the list does not grow while it is filled.
      ArrayList list = new ArrayList(cursor.getCount());
      while (cursor.moveToNext())
      {
        String tempStoryId;
        if (cursor.isNull(tempStoryIdIndex)) {
          tempStoryId = null;
        } else {
          tempStoryId = cursor.getString(tempStoryIdIndex);
        }
        boolean anonymous;
        // Any nonzero integer counts as true, so a stored 2 would read as anonymous.
        if (cursor.getInt(anonymousIndex) != 0) {
          anonymous = true;
        } else {
          anonymous = false;
        }
        String category;
        if (cursor.isNull(categoryIndex)) {
          category = null;
        } else {
          category = cursor.getString(categoryIndex);
        }
        String desc;
        if (cursor.isNull(descIndex)) {
          desc = null;
        } else {
          desc = cursor.getString(descIndex);
        }
        String location;
        if (cursor.isNull(locationIndex)) {
          location = null;
        } else {
          location = cursor.getString(locationIndex);
        }
        String mediaItems;
        if (cursor.isNull(mediaItemsIndex)) {
          mediaItems = null;
        } else {
          mediaItems = cursor.getString(mediaItemsIndex);
        }
        String title;
        if (cursor.isNull(titleIndex)) {
          title = null;
        } else {
          title = cursor.getString(titleIndex);
        }
        String intent;
        if (cursor.isNull(intentIndex)) {
          intent = null;
        } else {
          intent = cursor.getString(intentIndex);
        }
        String postPoll;
        if (cursor.isNull(postPollIndex)) {
          postPoll = null;
        } else {
          postPoll = cursor.getString(postPollIndex);
        }
        boolean isDraft;
        if (cursor.getInt(isDraftIndex) != 0) {
          isDraft = true;
        } else {
          isDraft = false;
        }
        // Constructor arguments follow the same ten-field order as the insert's column list.
        StoryRequestEntity entity = new StoryRequestEntity(tempStoryId, anonymous, category, desc, location, mediaItems, title, intent, postPoll, isDraft);
        list.add(entity);
      }
      return list;
    }
    finally
    {
      // Closing the cursor and returning the query to Room's pool happen even when a column lookup
      // or read throws; the query must not be used after release.
      cursor.close();
      query.release();
    }
  }
  
  // Returns the first draft row, or null when there is none.
  public Object getLatestDraftStoryRequestByDraftStatus(Continuation<? super StoryRequestEntity> continuation)
  {
    // No ORDER BY or LIMIT, so the row picked below is whichever draft SQLite yields first.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM story_request WHERE isDraft = 1", 0);
    // Lets coroutine cancellation abort the running query; false in the execute call means no
    // transaction is opened for this read.
    CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable()
    {
      public StoryRequestEntity call()
        throws Exception
      {
        Cursor cursor = DBUtil.query(StoryRequestDaoImpl.this.__db, query, false, null);
        try
        {
          int tempStoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tempStoryId");
          int anonymousIndex = CursorUtil.getColumnIndexOrThrow(cursor, "anonymous");
          int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
          int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
          int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
          int mediaItemsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaItems");
          int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          int intentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "intent");
          int postPollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postPoll");
          int isDraftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDraft");
          StoryRequestEntity result;
          // moveToFirst returns false on an empty result, which yields null; when several drafts
          // exist only the first is mapped.
          if (cursor.moveToFirst())
          {
            String tempStoryId;
            if (cursor.isNull(tempStoryIdIndex)) {
              tempStoryId = null;
            } else {
              tempStoryId = cursor.getString(tempStoryIdIndex);
            }
            boolean anonymous;
            if (cursor.getInt(anonymousIndex) != 0) {
              anonymous = true;
            } else {
              anonymous = false;
            }
            String category;
            if (cursor.isNull(categoryIndex)) {
              category = null;
            } else {
              category = cursor.getString(categoryIndex);
            }
            String desc;
            if (cursor.isNull(descIndex)) {
              desc = null;
            } else {
              desc = cursor.getString(descIndex);
            }
            String location;
            if (cursor.isNull(locationIndex)) {
              location = null;
            } else {
              location = cursor.getString(locationIndex);
            }
            String mediaItems;
            if (cursor.isNull(mediaItemsIndex)) {
              mediaItems = null;
            } else {
              mediaItems = cursor.getString(mediaItemsIndex);
            }
            String title;
            if (cursor.isNull(titleIndex)) {
              title = null;
            } else {
              title = cursor.getString(titleIndex);
            }
            String intent;
            if (cursor.isNull(intentIndex)) {
              intent = null;
            } else {
              intent = cursor.getString(intentIndex);
            }
            String postPoll;
            if (cursor.isNull(postPollIndex)) {
              postPoll = null;
            } else {
              postPoll = cursor.getString(postPollIndex);
            }
            boolean isDraft;
            if (cursor.getInt(isDraftIndex) != 0) {
              isDraft = true;
            } else {
              isDraft = false;
            }
            // Same field order as the insert column list and the other two readers.
            result = new StoryRequestEntity(tempStoryId, anonymous, category, desc, location, mediaItems, title, intent, postPoll, isDraft);
          }
          else
          {
            result = null;
          }
          return result;
        }
        finally
        {
          // The query was acquired outside the callable but is released here, after the cursor is
          // closed, once the read has run.
          cursor.close();
          query.release();
        }
      }
    }, continuation);
  }
  
  /**
   * Same mapping as getDraftStoryRequest but with no filter, so drafts and non-drafts are both
   * returned; an empty table gives an empty list.
   */
  public List<StoryRequestEntity> getStoryRequest()
  {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM story_request", 0);
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.__db, query, false, null);
    try
    {
      int tempStoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tempStoryId");
      int anonymousIndex = CursorUtil.getColumnIndexOrThrow(cursor, "anonymous");
      int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
      int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
      int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
      int mediaItemsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaItems");
      int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      int intentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "intent");
      int postPollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postPoll");
      int isDraftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDraft");
      ArrayList list = new ArrayList(cursor.getCount());
      while (cursor.moveToNext())
      {
        String tempStoryId;
        if (cursor.isNull(tempStoryIdIndex)) {
          tempStoryId = null;
        } else {
          tempStoryId = cursor.getString(tempStoryIdIndex);
        }
        boolean anonymous;
        if (cursor.getInt(anonymousIndex) != 0) {
          anonymous = true;
        } else {
          anonymous = false;
        }
        String category;
        if (cursor.isNull(categoryIndex)) {
          category = null;
        } else {
          category = cursor.getString(categoryIndex);
        }
        String desc;
        if (cursor.isNull(descIndex)) {
          desc = null;
        } else {
          desc = cursor.getString(descIndex);
        }
        String location;
        if (cursor.isNull(locationIndex)) {
          location = null;
        } else {
          location = cursor.getString(locationIndex);
        }
        String mediaItems;
        if (cursor.isNull(mediaItemsIndex)) {
          mediaItems = null;
        } else {
          mediaItems = cursor.getString(mediaItemsIndex);
        }
        String title;
        if (cursor.isNull(titleIndex)) {
          title = null;
        } else {
          title = cursor.getString(titleIndex);
        }
        String intent;
        if (cursor.isNull(intentIndex)) {
          intent = null;
        } else {
          intent = cursor.getString(intentIndex);
        }
        String postPoll;
        if (cursor.isNull(postPollIndex)) {
          postPoll = null;
        } else {
          postPoll = cursor.getString(postPollIndex);
        }
        boolean isDraft;
        if (cursor.getInt(isDraftIndex) != 0) {
          isDraft = true;
        } else {
          isDraft = false;
        }
        StoryRequestEntity entity = new StoryRequestEntity(tempStoryId, anonymous, category, desc, location, mediaItems, title, intent, postPoll, isDraft);
        list.add(entity);
      }
      return list;
    }
    finally
    {
      cursor.close();
      query.release();
    }
  }
  
  /**
   * Upserts one entity in a write transaction run by Room's coroutine support; a row conflicting
   * on a key is replaced, per the adapter's INSERT OR REPLACE.
   */
  public Object insert(final StoryRequestEntity storyRequestEntity, Continuation<? super Unit> continuation)
  {
    return CoroutinesRoom.execute(this.__db, true, new Callable()
    {
      public Unit call()
        throws Exception
      {
        // The explicit transaction makes the replace-and-insert atomic; an exception skips
        // setTransactionSuccessful so endTransaction rolls back.
        StoryRequestDaoImpl.this.__db.beginTransaction();
        try
        {
          // The adapter acquires, binds and releases its shared statement itself, so no release is
          // needed here.
          StoryRequestDaoImpl.this.__insertionAdapterOfStoryRequestEntity.insert(storyRequestEntity);
          StoryRequestDaoImpl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          StoryRequestDaoImpl.this.__db.endTransaction();
        }
      }
    }, continuation);
  }
}
