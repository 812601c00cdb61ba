/*
 * Base ContentProvider that wraps every write in a SQLite transaction and sends change
 * notifications only after that transaction ends. Subclasses supply the open helper and the
 * insert, update and delete bodies, and queueNotification collects URIs in pendingUris for
 * notifyChanges to flush. applyBatch marks the current thread through a ThreadLocal, so the
 * insert, update and delete calls that each ContentProviderOperation makes back into this provider
 * reuse the batch's transaction instead of opening their own. The db field is shared and is
 * fetched again from the helper at the start of each outer write.
 */
package miui.globalbrowser.common_business.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.miui.org.chromium.chrome.browser.bookmark.provider.BrowserProvider2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.ErrorLogger;

public abstract class SQLiteContentProvider extends ContentProvider {
  /**
   * Per-thread flag set only by applyBatch, so a single write on another thread still opens its
   * own transaction.
   */
  public final ThreadLocal<Boolean> inTransaction = new ThreadLocal<Boolean>();

  public SQLiteOpenHelper dbHelper;
  public SQLiteDatabase db;
  /**
   * Guarded by synchronizing on the set itself; null until onCreate runs.
   */
  public HashSet<Uri> pendingUris;

  @Override
  public final boolean onCreate() {
    Context context = this.getContext();
    dbHelper = createDbHelper(context);
    pendingUris = new HashSet<>();

    return true;
  }

  @Override
  public final ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
    int numOperations = operations.size();
    ContentProviderResult[] results = new ContentProviderResult[numOperations];
    db = dbHelper.getWritableDatabase();
    boolean notify = false;

    try {
      this.beginTransaction();
      // Set after the transaction begins so that the operations applied below see
      // isInTransaction() as true.
      this.inTransaction.set(Boolean.valueOf(true));
      // Counts yields that actually happened; it is passed to the exception as the number of
      // successful yield points.
      int minChangeForNotification = 0;
      int opCount = 0;

      int i;
      for (i = 0; i < numOperations; ++i) {
        // The check runs before the reset further down. With no yield-allowed operation in the
        // batch, index 499 raises opCount to 500 and throws.
        if (++opCount >= 500) {
          throw new OperationApplicationException("Too many content provider operations between yield points. The maximum number of operations per yield point is 500", minChangeForNotification);
        }

        ContentProviderOperation operation = operations.get(i);
        // Becomes true once any operation's URI asks for deferred notification; with the default
        // hook it stays false.
        if (!notify && this.shouldDeferNotify(operation.getUri())) {
          notify = true;
        }

        // The first operation never yields. A yield commits the work done so far, lets other
        // threads use the database and pauses up to 4000 ms before a new transaction starts, so a
        // later failure rolls back only to that point.
        if (i > 0 && operation.isYieldAllowed()) {
          opCount = 0;
          if (this.db.yieldIfContendedSafely(4000L)) {
            ++minChangeForNotification;
          }
        }

        results[i] = operation.apply(this, results, i);
      }

      this.db.setTransactionSuccessful();
    } catch (SQLiteException e) {
      e.printStackTrace();
      ErrorLogger.log(e);
      throw new OperationApplicationException(e);
    } finally {
      // Order matters: clear the flag, commit or roll back (commit only if
      // setTransactionSuccessful was reached), then flush notifications, which are sent even after
      // a failure.
      this.inTransaction.set(Boolean.valueOf(false));
      this.endTransaction();
      this.notifyChanges(notify);
    }

    return results;
  }

  @Override
  public final int bulkInsert(Uri uri, ContentValues[] values) {
    int numValues = values.length;
    boolean notify = this.shouldDeferNotify(uri);
    db = dbHelper.getWritableDatabase();

    try {
      this.beginTransaction();

      for (int i = 0; i < numValues; ++i) {
        this.insertInternal(uri, values[i], notify);
        // Gives other threads a chance at the database between rows, using the default pause.
        this.db.yieldIfContendedSafely();
      }

      db.setTransactionSuccessful();
    } catch (SQLiteException e) {
      e.printStackTrace();
      ErrorLogger.log(e);
      numValues = 0;
    } finally {
      this.endTransaction();
    }
    // Returns 0 when the inserts rolled back.
    this.notifyChanges(notify);

    return numValues;
  }

  @Override
  public final Uri insert(Uri uri, ContentValues values) {
    Uri result = null;
    boolean notify = this.shouldDeferNotify(uri);
    // Inside applyBatch on this thread, the write joins the batch's transaction and the batch
    // flushes notifications at its end.
    if (!this.isInTransaction()) {
      this.db = dbHelper.getWritableDatabase();

      try {
        this.beginTransaction();
        result = this.insertInternal(uri, values, notify);
        this.db.setTransactionSuccessful();
      } catch (SQLiteException e) {
        e.printStackTrace();
        ErrorLogger.log(e);
      } finally {
        this.endTransaction();
      }
      this.notifyChanges(notify);
    } else {
      result = this.insertInternal(uri, values, notify);
    }

    return result;
  }

  @Override
  public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    int count = 0;
    boolean notify = this.shouldDeferNotify(uri);
    if (!this.isInTransaction()) {
      this.db = dbHelper.getWritableDatabase();

      try {
        this.beginTransaction();
        count = this.updateInternal(uri, values, selection, selectionArgs, notify);
        this.db.setTransactionSuccessful();
      } catch (SQLiteException e) {
        e.printStackTrace();
        ErrorLogger.log(e);
      } finally {
        this.endTransaction();
      }
      this.notifyChanges(notify);
    } else {
      count = this.updateInternal(uri, values, selection, selectionArgs, notify);
    }

    return count;
  }

  @Override
  public final int delete(Uri uri, String selection, String[] selectionArgs) {
    int count = 0;
    boolean notify = this.shouldDeferNotify(uri);
    if (!this.isInTransaction()) {
      this.db = dbHelper.getWritableDatabase();

      try {
        this.beginTransaction();
        count = this.deleteInternal(uri, selection, selectionArgs, notify);
        db.setTransactionSuccessful();
      } catch (SQLiteException e) {
        // The count stays 0 and the delete rolls back.
        e.printStackTrace();
        ErrorLogger.log(e);
      } finally {
        this.endTransaction();
      }
      this.notifyChanges(notify);
    } else {
      count = this.deleteInternal(uri, selection, selectionArgs, notify);
    }

    return count;
  }

  /**
   * The URIs are copied and cleared under the lock, so any URI queued while this loop runs waits
   * for the next flush. The third notifyChange argument (sync to network) is true only when the
   * caller is not deferring and shouldNotify agrees; with both default hooks it is false.
   */
  public void notifyChanges(boolean callerIsBatch) {
    Set<Uri> uris;
    synchronized (this.pendingUris) {
      uris = new HashSet<>(this.pendingUris);
      this.pendingUris.clear();
    }

    ContentResolver resolver = this.getContext().getContentResolver();
    Iterator iterator = uris.iterator();

    while (iterator.hasNext()) {
      Uri uri = (Uri) iterator.next();
      resolver.notifyChange(uri, null, !callerIsBatch && this.shouldNotify(uri));
      if ("com.miui.browser.lite".equals(uri.getAuthority())) {
        if (!uri.getPathSegments().contains("bookmarks") &&
                !uri.getPathSegments().contains("history") &&
                !uri.getPathSegments().contains("bookshelf") &&
                !uri.getPathSegments().contains("video_info")) {
          if (!uri.getPathSegments().contains("video_history")) {
          }
        }
      } else if ("miui.globalbrowser.homepage.provider.quicklinkslite".equals(uri.getAuthority())) {
      }
    }
  }

  public final void queueNotification(Uri uri) {
    synchronized (this.pendingUris) {
      this.pendingUris.add(uri);
    }
  }

  public boolean shouldNotify(Uri uri) {
    return false;
  }

  public boolean shouldDeferNotify(Uri uri) {
    return false;
  }

  /**
   * Any exception from ending the transaction is logged and swallowed, so the finally blocks of
   * the callers still go on to notify.
   */
  public final void endTransaction() {
    try {
      if (this.db != null) {
        this.db.endTransaction();
      }

    } catch (Exception e) {
      e.printStackTrace();
      ErrorLogger.log(e);
    }
  }

  public final void beginTransaction() {
    // That subclass opens a non-exclusive (immediate) transaction, while every other subclass
    // takes an exclusive one.
    if (this instanceof BrowserProvider2) {
      this.db.beginTransactionNonExclusive();
    } else {
      this.db.beginTransaction();
    }
  }

  public final boolean isInTransaction() {
    // Null-safe, because a thread that never entered applyBatch has no value set.
    return this.inTransaction.get() != null && inTransaction.get().equals(Boolean.valueOf(true));
  }

  public abstract int updateInternal(Uri uri, ContentValues values, String selection, String[] selectionArgs, boolean notify);

  public abstract int deleteInternal(Uri uri, String selection, String[] selectionArgs, boolean notify);

  /**
   * notify carries the shouldDeferNotify result for the URI.
   */
  public abstract Uri insertInternal(Uri uri, ContentValues values, boolean notify);

  public abstract SQLiteOpenHelper createDbHelper(Context context);
}
