/*
 * A two-slot holder whose fields first and second are cast to different types by each interface
 * method it implements, so the slots must be filled to suit the method that will be called. A
 * mismatch throws ClassCastException. The tag chooses equality: tag 0 compares and hashes like an
 * android Pair, and every other tag uses identity. The constructors fix layouts such as tag 4,
 * which holds a handler wrapper and a runnable, and tag 7, which holds an owner and a new
 * synchronized map. The methods cover loading stored events with their metadata, posting a
 * runnable, looking up sorted timestamps and creating a marker file.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Pair;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

public final class MultiHolder implements TaskChain.Step, EventStore.Function, PostAction, TimedEntries, SynchronizationGuard.CriticalSection {
    // Selects the behaviour of equals, hashCode and toString; 0 makes this a plain pair.
    public final int tag;

    public Object first;

    public Object second;
    
    public MultiHolder() {
        this.tag = 0;
    }

    /**
     * createNewFile returns false and leaves the file alone when it already exists, and an
     * IOException is only logged, so the caller never learns of a failure.
     */
    public final void createMarkerFile() {
        File crashMarker = markerFile();
        try {
            crashMarker.createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String)(this.first)), e);
        }
    }

    // Loads the events of a context and attaches the metadata stored for them.
    @Override
    public final Object apply(Object obj) {
        // Here first must be the EventStore and second the TransportContext, and obj is the open
        // database.
        EventStore store = (EventStore) this.first;
        TransportContext context = (TransportContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Encoding defaultFormat = EventStore.DEFAULT_FORMAT;
        ArrayList arrayList = new ArrayList();
        Long contextId = EventStore.findContextId(database, context);
        // An unknown context gives no events, and the metadata query below then runs with an empty
        // list, event_id IN (), which SQLite treats as matching no rows.
        if (contextId != null) {
            // At most loadLimit rows of this context are read, and EventRowReader turns each row
            // into a stored event appended to arrayList.
            EventStore.readCursor(database.query(
                    "events",
                    new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload",
                            "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null,
                    String.valueOf(store.config.loadLimit())), new EventRowReader(store, arrayList, context));
        }
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder();
        // Builds the id list with commas only between ids; for example, ids 4, 7 and 9 give
        // event_id IN (4,7,9).
        sb.append("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((StoredEvent) arrayList.get(i)).getId());
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // Fills hashMap with each event id mapped to its set of metadata, which the loop below
        // reads.
        EventStore.readCursor(database.query(
                "event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null,
                null), new WrapperTask(2, hashMap));
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent event = (StoredEvent) listIterator.next();
            if (hashMap.containsKey(event.getId())) {
                EventInternal.Builder builder = event.getEvent().toBuilder();
                for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) hashMap.get(event.getId())) {
                    builder.addMetadata(metadata.name, metadata.value);
                }
                // Replaces the event in place through the iterator, so list order is kept; events
                // with no metadata stay unchanged.
                listIterator.set(new SavedEvent(event.getId(), event.getContext(), builder.build()));
            }
        }
        return arrayList;
    }

    @Override
    public final void postRunnable() {
        // In layout tag 4, second is the HandlerWrapper and first is the Runnable posted to its
        // handler.
        HandlerWrapper wrapper = (HandlerWrapper) this.second;
        wrapper.handler.post((Runnable) this.first);
    }

    @Override
    public final int findIndex(long setTime) {
        // With inclusive false this finds the first time strictly after setTime; for example,
        // times {0, 500, 900} and setTime 500 give 2. When no time is later the search returns the
        // array length, which is mapped to -1.
        int i = Util.binarySearchCeil((long[]) this.second, setTime, false, false);
        if (i < ((long[]) this.second).length) {
            return i;
        }
        return -1;
    }

    @Override
    public final long getTimestamp(int index) {
        // Rejects an index outside the times array before reading from it.
        CommonUtils.checkArgument(index >= 0);
        CommonUtils.checkArgument(index < ((long[]) this.second).length);
        return ((long[]) this.second)[index];
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.tag) {
            case 0:

                // Only tag 0 compares by value, and only against Pair; other tags fall back
                // to identity.
                if (!(obj instanceof Pair)) {
                    return false;
                }
                Pair pair = (Pair) obj;
                return Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second);
            default:
                return super.equals(obj);
        }
    }

    @Override
    public final List getEntriesAt(long time) {
        // With inclusive true this finds the last time at or before the given time, or -1 when the
        // time precedes all of them; for example, times {0, 500} and time 499 give 0. A null entry
        // at that index counts as no entry.
        int index = Util.binarySearchFloor((long[]) this.second, time, true, false);
        if (index != -1) {
            TimedEntry entry = ((TimedEntry[]) this.first)[index];
            if (entry != null) {
                return Collections.singletonList(entry);
            }
        }
        return Collections.emptyList();
    }

    @Override
    public final Object removeFromMap(TaskResult value) {
        PendingRequests requests = (PendingRequests) this.first;
        Pair pair = (Pair) this.second;
        // Locks the PendingRequests object while the key pair is removed from pending; value is
        // returned unchanged.
        synchronized (requests) {
            requests.pending.remove(pair);
        }
        return value;
    }

    @Override
    public final String toString() {
        switch (this.tag) {
            case 0:

                return "Pair{" + this.first + " " + this.second + "}";
            default:
                return super.toString();
        }
    }

    public MultiHolder(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }


    public MultiHolder(HandlerWrapper handler, Runnable runnable) {
        this.tag = 4;
        this.second = handler;
        this.first = runnable;
    }

    /**
     * In layout tag 7, first is the owner and second is a synchronized map that starts empty.
     */
    public MultiHolder(Owner owner) {
        this.tag = 7;
        this.second = Collections.synchronizedMap(new HashMap());
        this.first = owner;
    }

    public final File markerFile() {
        // Joins the FileStore directory held in second with the file name held in first;
        // createMarkerFile uses this path.
        return new File(((FileStore) this.second).getDirectory(), (String) this.first);
    }

    @Override
    public final Object execute() {
        // Here first must be the Uploader and second the TransportContext whose pending events are
        // loaded from the uploader's store.
        Uploader uploader = (Uploader) this.first;
        TransportContext context = (TransportContext) this.second;
        return uploader.store.loadPending(context);
    }

    @Override
    public final int size() {
        return ((long[]) this.second).length;
    }

    @Override
    public final int hashCode() {
        switch (this.tag) {
            case 0:

                // Tag 0 hashes like Pair, as the XOR of both element hashes with null counting as
                // 0; for example, hashes 6 and 3 give 5.
                int i = 0;
                int hashCode = this.first == null ? 0 : this.first.hashCode();
                if (this.second != null) {
                    i = this.second.hashCode();
                }
                return hashCode ^ i;
            default:
                return super.hashCode();
        }
    }
}
