/*
 * A SortedEntryMap keyed by extension descriptors. When the map is made immutable, each list value
 * of a repeated descriptor is replaced by an unmodifiable view, in both the array-backed entries
 * and the overflow map. The parent's makeImmutable then runs.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ImmutableSmallSortedMap extends SortedEntryMap {
    @Override
    public final void makeImmutable() {
        // Skipped when already immutable, so lists are not wrapped a second time.
        if (!immutable) {
            int i = 0;
            while (i < this.entryList.size()) {
                Map.Entry entry = (Map.Entry) this.entryList.get(i);
                if (((ExtensionDescriptor) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
                i++;
            }

            // An empty overflow map is swapped for the shared EMPTY_ENTRIES.
            for (Map.Entry entry2 : this.overflowEntries.isEmpty() ? SortedEntryMap.EMPTY_ENTRIES : this.overflowEntries.entrySet()) {
                if (((ExtensionDescriptor) entry2.getKey()).isRepeated()) {
                    entry2.setValue(Collections.unmodifiableList((List) entry2.getValue()));
                }
            }
        }
        // Runs after the wrapping, and runs whether or not any wrapping was done.
        super.makeImmutable();
    }

    public ImmutableSmallSortedMap(int i) {
        super(i);
    }
}
