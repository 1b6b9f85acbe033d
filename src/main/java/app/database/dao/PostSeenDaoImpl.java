/*
 * Records which posts have been seen and when in the post_seen table, reads them back oldest
 * first, and prunes rows older than three days. The constructor builds an insertion adapter and a
 * shared DELETE statement on the given database. insert and deleteOldPostSeen suspend and run
 * their work as a Room transaction. getPostSeen blocks on the calling thread and maps each cursor
 * row to a PostSeen.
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

import com.android.zero.database.dao.PostSeenDao;
import com.android.zero.database.models.PostSeen;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed access to the post_seen table, in the form Room generates for PostSeenDao.
 */
public final class PostSeenDaoImpl
  implements PostSeenDao
{
  /**
   * Database that every operation here runs against; the adapter and the shared statement compile
   * their SQL on it too.
   */
  public final RoomDatabase __db;
  
  public final EntityInsertionAdapter<PostSeen> __insertionAdapterOfPostSeen;
  
  /**
   * One compiled DELETE reused across calls: acquire hands it out and release must give it back.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteOldPostSeen;
  
  public PostSeenDaoImpl(RoomDatabase database)
  {
    this.__db = database;
    this.__insertionAdapterOfPostSeen = new EntityInsertionAdapter<PostSeen>(database)
    {
      public void bind(SupportSQLiteStatement statement, PostSeen entity)
      {
        // Values are bound by 1-based position in the order the INSERT lists its columns, postId
        // at 1 and seenTime at 2; a null field is bound as SQL NULL, so positions never shift.
        if (entity.getPostId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPostId());
        }
        if (entity.getSeenTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSeenTime());
        }
      }
      
      public String createQuery()
      {
        // OR IGNORE keeps the stored row when the postId is already there.
        return "INSERT OR IGNORE INTO `post_seen` (`postId`,`seenTime`) VALUES (?,?)";
      }
    };
    this.__preparedStmtOfDeleteOldPostSeen = new SharedSQLiteStatement(database)
    {
      public String createQuery()
      {
        // The cutoff is SQLite's current UTC time minus three days, as text in 'YYYY-MM-DD
        // HH:MM:SS' form, and <= compares text. So seenTime must be stored in that same form: a
        // row seen four days ago is removed, and one seen two days ago stays.
        return "DELETE FROM post_seen WHERE seenTime <= datetime('now', '-3 days')";
      }
    };
  }
  
  public Object insert(final PostSeen postSeen, Continuation<? super Unit> continuation)
  {
    // The true flag makes Room run the callable as a transaction off the caller's thread; the call
    // suspends until the row is written and then yields Unit.
    return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>()
    {
      public Unit call()
        throws Exception
      {
        PostSeenDaoImpl.this.__db.beginTransaction();
        try
        {
          PostSeenDaoImpl.this.__insertionAdapterOfPostSeen.insert(postSeen);
          // Marking success before returning lets endTransaction commit; if the insert throws,
          // this is skipped and endTransaction rolls back.
          PostSeenDaoImpl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          PostSeenDaoImpl.this.__db.endTransaction();
        }
      }
    }, continuation);
  }
  
  public List<PostSeen> getPostSeen()
  {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM post_seen ORDER BY seenTime ASC", 0);
    // This read blocks, so Room throws here when the calling thread is inside a suspending
    // transaction.
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.__db, query, false, null);
    try
    {
      // Columns are looked up by name, so the mapping does not depend on the column order of
      // SELECT *.
      int postIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
      int seenTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seenTime");
      ArrayList<PostSeen> list = new ArrayList<PostSeen>(cursor.getCount());
      while (cursor.moveToNext())
      {
        String postId;
        if (cursor.isNull(postIdIndex)) {
          postId = null;
        } else {
          postId = cursor.getString(postIdIndex);
        }
        String seenTime;
        if (cursor.isNull(seenTimeIndex)) {
          seenTime = null;
        } else {
          seenTime = cursor.getString(seenTimeIndex);
        }
        list.add(new PostSeen(postId, seenTime));
      }
      return list;
    }
    finally
    {
      cursor.close();
      // Returns the query object to Room's pool; it must not be used after this.
      query.release();
    }
  }
  
  public Object deleteOldPostSeen(Continuation<? super Unit> continuation)
  {
    return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>()
    {
      public Unit call()
        throws Exception
      {
        // The statement is acquired before the transaction starts and released only after it ends,
        // so it goes back even when the delete throws.
        SupportSQLiteStatement statement = PostSeenDaoImpl.this.__preparedStmtOfDeleteOldPostSeen.acquire();
        PostSeenDaoImpl.this.__db.beginTransaction();
        try
        {
          statement.executeUpdateDelete();
          PostSeenDaoImpl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          PostSeenDaoImpl.this.__db.endTransaction();
          PostSeenDaoImpl.this.__preparedStmtOfDeleteOldPostSeen.release(statement);
        }
      }
    }, continuation);
  }
}
