/*
 * Keeps a log of posted notifications in the posted_notification table: each row holds a post id,
 * the posted time, an integer notification id and the remote message text. Writes (insert, pruning
 * rows older than two days, deleting all) suspend and run inside a Room transaction, either
 * through the insertion adapter or through executeUpdate. Every read blocks and goes through rows.
 * firstRow binds one argument and keeps only the first mapped row. Each acquired query or shared
 * statement is released in a finally block.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.zero.database.dao.PostedNotificationDao;
import com.android.zero.database.models.PostedNotification;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed access to the posted_notification table, in the form Room generates for
 * PostedNotificationDao.
 */
public final class PostedNotificationDaoImpl
  implements PostedNotificationDao
{
  public final RoomDatabase __db;
  
  public final EntityInsertionAdapter<PostedNotification> __insertionAdapterOfPostedNotification;
  
  public final SharedSQLiteStatement __preparedStmtOfDeleteOldNotifications;
  
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  
  public PostedNotificationDaoImpl(RoomDatabase database)
  {
    this.__db = database;
    this.__insertionAdapterOfPostedNotification = new EntityInsertionAdapter<PostedNotification>(database)
    {
      public void bind(SupportSQLiteStatement statement, PostedNotification entity)
      {
        if (entity.getPostId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPostId());
        }
        if (entity.getPostedTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPostedTime());
        }
        // notiPostedId is a primitive int bound with bindLong, so unlike the three text columns it
        // is never bound as NULL.
        statement.bindLong(3, entity.getNotiPostedId());
        if (entity.getRemoteMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRemoteMessage());
        }
      }
      
      public String createQuery()
      {
        // OR IGNORE keeps the stored row when the (postId, notiPostedId) pair is already there.
        return "INSERT OR IGNORE INTO `posted_notification` (`postId`,`postedTime`,`notiPostedId`,`remoteMessage`) VALUES (?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteOldNotifications = new SharedSQLiteStatement(database)
    {
      public String createQuery()
      {
        // Same textual cutoff as a datetime string, here two days back: a notification posted
        // three days ago is removed, and one posted yesterday stays.
        return "DELETE FROM posted_notification WHERE postedTime <= datetime('now', '-2 days')";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database)
    {
      public String createQuery()
      {
        // With no WHERE clause this empties the table. It shares the executeUpdate path with the
        // pruning delete.
        return "DELETE FROM posted_notification";
      }
    };
  }
  
  public Object insert(final PostedNotification postedNotification, Continuation<? super Unit> continuation)
  {
    return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>()
    {
      public Unit call()
        throws Exception
      {
        PostedNotificationDaoImpl.this.__db.beginTransaction();
        try
        {
          PostedNotificationDaoImpl.this.__insertionAdapterOfPostedNotification.insert(postedNotification);
          PostedNotificationDaoImpl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          PostedNotificationDaoImpl.this.__db.endTransaction();
        }
      }
    }, continuation);
  }
  
  public List<PostedNotification> getPostedNotification()
  {
    // Every row, oldest postedTime first.
    return rows(RoomSQLiteQuery.acquire("SELECT * FROM posted_notification ORDER BY postedTime ASC", 0), false);
  }
  
  // The text id is compared with the INTEGER column, which SQLite converts to a number.
  public PostedNotification getNotificationByNotiPostedId(String id)
  {
    // Among matching rows the newest postedTime wins, and LIMIT 1 already caps the result at one
    // row.
    return firstRow("SELECT * FROM posted_notification WHERE notiPostedId = ? ORDER BY postedTime DESC LIMIT 1", id);
  }
  
  // Returns the first row for the post, or null when there is none.
  public PostedNotification getNotificationById(String id)
  {
    // There is no ORDER BY, so when several rows share the postId, SQLite picks which one comes
    // first.
    return firstRow("SELECT * FROM posted_notification WHERE postId = ?", id);
  }
  
  public List<PostedNotification> getLatest100PostedNotifications()
  {
    // Newest first, capped at 100: with 250 rows stored, only the 100 latest by postedTime come
    // back.
    return rows(RoomSQLiteQuery.acquire("SELECT * FROM posted_notification ORDER BY postedTime DESC LIMIT 100", 0), false);
  }
  
  // The first row that sql gives for its one argument, or null when there is none.
  private PostedNotification firstRow(String sql, String id)
  {
    // The 1 is the argument count and must match the single ? in each SQL string passed in.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
    // The id is bound as the query's only argument, never written into the SQL text.
    if (id == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, id);
    }
    List<PostedNotification> list = rows(query, true);
    // A query that matches nothing yields an empty list, which becomes null here.
    return list.isEmpty() ? null : list.get(0);
  }
  
  // Maps each row that the query returns (only the first when firstOnly), then releases the query.
  private List<PostedNotification> rows(RoomSQLiteQuery query, boolean firstOnly)
  {
    // Reads block, so Room throws here if the thread is inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.__db, query, false, null);
    try
    {
      int postIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
      int postedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postedTime");
      int notiPostedIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notiPostedId");
      int remoteMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remoteMessage");
      ArrayList<PostedNotification> list = new ArrayList<PostedNotification>(cursor.getCount());
      // The size check runs before moveToNext, so with firstOnly the cursor is not advanced again.
      // For example, three matching rows give a one-element list; without firstOnly the loop runs
      // until moveToNext returns false.
      while (!(firstOnly && list.size() == 1) && cursor.moveToNext())
      {
        list.add(new PostedNotification(
            cursor.isNull(postIdIndex) ? null : cursor.getString(postIdIndex),
            cursor.isNull(postedTimeIndex) ? null : cursor.getString(postedTimeIndex),
            cursor.getInt(notiPostedIdIndex),
            cursor.isNull(remoteMessageIndex) ? null : cursor.getString(remoteMessageIndex)));
      }
      return list;
    }
    finally
    {
      cursor.close();
      query.release();
    }
  }
  
  public Object deleteOldNotifications(Continuation<? super Unit> continuation)
  {
    return executeUpdate(this.__preparedStmtOfDeleteOldNotifications, continuation);
  }
  
  public Object deleteAll(Continuation<? super Unit> continuation)
  {
    return executeUpdate(this.__preparedStmtOfDeleteAll, continuation);
  }
  
  // Runs the shared statement in a transaction, off the caller's thread.
  private Object executeUpdate(final SharedSQLiteStatement shared, Continuation<? super Unit> continuation)
  {
    return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>()
    {
      public Unit call()
        throws Exception
      {
        // The statement is acquired before beginTransaction and released after endTransaction, so
        // it goes back to its holder even when the delete throws.
        SupportSQLiteStatement statement = shared.acquire();
        PostedNotificationDaoImpl.this.__db.beginTransaction();
        try
        {
          // The number of deleted rows is discarded; callers only get Unit.
          statement.executeUpdateDelete();
          PostedNotificationDaoImpl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          PostedNotificationDaoImpl.this.__db.endTransaction();
          shared.release(statement);
        }
      }
    }, continuation);
  }
}
