/*
 * Runs at most one bookmark sync at a time and reports its progress to listeners. startSync claims
 * the syncing flag under this object's lock, posts the started event and hands a BookmarkSyncTask,
 * built on this manager, to the thread pool. Syncer.sync does one pull, merge and push round.
 * Whatever its outcome, it clears the flag under the same lock and posts completed or failed. The
 * flag is cleared only there, so sync must run after each startSync before another sync can start.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.miui.org.chromium.chrome.browser.bookmark.sync.SyncException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Syncs the bookmarks with the signed-in account, one sync at a time on a worker thread
 * (BookmarkSyncTask), and tells the listeners on the main thread how it goes. Callers take this
 * object's lock to change listeners.
 */
public final class BookmarkSyncManager {
    /**
     * Lazy holder: the single manager is created when Holder is first touched, and the private
     * constructor keeps it the only one.
     */
    public static final class Holder {
        public static final BookmarkSyncManager INSTANCE = new BookmarkSyncManager();
    }

    /**
     * Guarded by this manager's lock; notifyListeners copies it under that lock, so listeners may
     * be added or removed while events are delivered.
     */
    public final ArrayList<SyncListener> listeners = new ArrayList<>();
    public final Syncer syncer = new Syncer();
    /**
     * True from a successful startSync until the end of Syncer.sync; read and written only under
     * this object's lock.
     */
    private boolean syncing;

    private BookmarkSyncManager() {
    }

    /** Starts a sync unless one is running. */
    public void startSync() {
        // The check and the set happen under one lock, so two callers racing here start only one
        // task.
        synchronized (this) {
            if (syncing) {
                return;
            }
            syncing = true;
        }
        notifyListeners(0);
        ThreadPools.execute(new BookmarkSyncTask(this));
    }

    /** 0 started, 1 completed, 2 failed. */
    private void notifyListeners(final int event) {
        // The event is delivered later on the main thread, so a listener added before the post
        // runs also hears it.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<SyncListener> copy;
                synchronized (BookmarkSyncManager.this) {
                    // A snapshot, so a listener that unregisters inside its callback does not
                    // change the list being iterated, which would throw
                    // ConcurrentModificationException.
                    copy = new ArrayList<>(listeners);
                }
                for (SyncListener listener : copy) {
                    if (event == 0) {
                        listener.onSyncStarted();
                    } else if (event == 1) {
                        listener.onSyncCompleted();
                    } else {
                        listener.onSyncFailed();
                    }
                }
            }
        });
    }

    /**
     * One sync: the account's bookmarks are pulled from the server (bookmarksLoadUrl; payload
     * {"bookmarks": [{"title", "url"}, ...]}) and those not bookmarked here are added to the root
     * folder; then every local bookmark is pushed (bookmarksSaveUrl, same payload as the body).
     */
    public final class Syncer {
        public void sync() throws SyncException {
            // Set only after the save call returns, so an exception anywhere before it, including
            // a refused pull, reports failed.
            boolean done = false;
            try {
                Context context = BookmarkSyncModel.Holder.INSTANCE.context;
                JSONObject pulled = call(new SignedRequest.Builder(CommonHelper.bookmarksLoadUrl));
                // A pull with no payload, or a payload with no bookmarks array, leaves remote null
                // and the merge loop adds nothing; local bookmarks are still pushed.
                JSONArray remote = pulled == null ? null : pulled.optJSONArray("bookmarks");
                ContentResolver resolver = context.getContentResolver();
                // Urls of every local non-folder bookmark, later also the urls added from the
                // server, so a url repeated in the pulled list is added only once.
                HashSet<String> local = new HashSet<>();
                JSONArray push = new JSONArray();
                // folder = 0 skips folder rows; getString(0) and getString(1) rely on the
                // projection order title, url.
                Cursor cursor = resolver.query(BookmarkUris.Bookmarks.CONTENT_URI, new String[]{"title", "url"},
                        "folder = 0", null, null);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            local.add(cursor.getString(1));
                            push.put(new JSONObject().put("title", cursor.getString(0)).put("url", cursor.getString(1)));
                        }
                    } finally {
                        cursor.close();
                    }
                }
                for (int i = 0; remote != null && i < remote.length(); i++) {
                    JSONObject item = remote.optJSONObject(i);
                    String url = item == null ? null : item.optString("url");
                    // local.add returns false for a url already present, so a pulled list [a, b,
                    // a] with a already bookmarked here adds only b; an empty or missing url is
                    // skipped, and the title falls back to the url.
                    if (!TextUtils.isEmpty(url) && local.add(url)) {
                        BookmarkUtils.addBookmark(context, url, item.optString("title", url), BookmarkUris.ROOT_FOLDER_ID);
                        // The pulled item itself goes into push, along with any other keys it
                        // carries.
                        push.put(item);
                    }
                }
                SignedRequest.Builder save = new SignedRequest.Builder(CommonHelper.bookmarksSaveUrl);
                // A non-empty body makes call send this request through executeRequest rather than
                // requestString.
                save.setBody(new JSONObject().put("bookmarks", push).toString(), false, false);
                call(save);
                done = true;
            } catch (IOException | JSONException e) {
                // IO and JSON errors are wrapped so callers see only SyncException; the finally
                // block still runs first.
                throw new SyncException(e);
            } finally {
                // Runs on success and on any throw, including a RuntimeException, so the flag is
                // never left set once sync returns.
                synchronized (BookmarkSyncManager.this) {
                    syncing = false;
                }
                notifyListeners(done ? 1 : 2);
            }
        }

        /**
         * Sends the request (a POST when it has a body) signed with the account's parameters; returns
         * the decrypted payload, or null when the answer carries none.
         */
        private JSONObject call(SignedRequest.Builder builder) throws IOException, JSONException, SyncException {
            // putParams gets its own copy of the account's common parameters.
            builder.putParams(new HashMap<>(BookmarkSyncModel.Holder.INSTANCE.historySync.commonParams()));
            builder.signKey = "YOUR_SIGN_KEY";
            SignedRequest request = builder.build();
            // An empty body selects requestString (the pull); a body selects executeRequest (the
            // save).
            String body = TextUtils.isEmpty(request.body) ? RetrofitHelper.requestString(request, true)
                    : RetrofitHelper.executeRequest(request);
            // An empty answer fails the sync rather than counting as an empty payload.
            if (TextUtils.isEmpty(body)) {
                throw new SyncException("no answer from " + request.url);
            }
            SyncResult result = SyncResult.parse(body);
            // A refusal code aborts before anything is decrypted; if the pull is refused, nothing
            // is merged or pushed.
            if (!result.isSuccess()) {
                throw new SyncException("sync refused, code " + result.code + ": " + result.msg);
            }
            // The whole answer is decrypted with a fixed key; an empty result gives null, which
            // sync treats as no remote bookmarks, while text that is not JSON throws
            // JSONException.
            String payload = CryptoUtils.decrypt("YOUR_16_CHAR_KEY", body);
            return TextUtils.isEmpty(payload) ? null : new JSONObject(payload);
        }
    }
}
