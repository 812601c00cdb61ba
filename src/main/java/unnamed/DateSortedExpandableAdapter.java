/*
 * Maps expandable-list groups onto the DateSorter bins that have rows, using itemCounts and
 * groupCount, which the owner keeps in step with the cursor. dataSetObserver tracks whether the
 * cursor's data is usable; while it is not, the list reports no groups and no children. Group
 * views show the bin's label, and child views and lookups are left to subclasses.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DateSorter;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.bookmark.HistoryGroupItem;

/**
 * Expandable list over a cursor sorted by date, newest first: one group for each DateSorter bin
 * (today, yesterday, ...) that has rows. The owner fills itemCounts, the rows in each bin, and
 * groupCount, the bins with rows, whenever it binds a cursor; subclasses make the child views.
 */
public abstract class DateSortedExpandableAdapter extends BaseExpandableListAdapter {
    public final Activity context;
    public final DateSorter dateSorter;
    public Cursor cursor;
    /** Column of the visit date in the cursor; the history projection has it at 1. */
    public int dateIndex = 1;
    /**
     * Starts false, so nothing shows until the observer reports a change or the owner sets it.
     */
    public boolean dataValid;
    public boolean destroyed;
    public int groupCount;
    /**
     * Indexed by bin, not by group position; an empty bin keeps its 0 entry.
     */
    public int[] itemCounts = new int[DateSorter.DAY_COUNT];
    public final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataValid = false;
            notifyDataSetInvalidated();
        }
    };

    public DateSortedExpandableAdapter(Activity context) {
        this.context = context;
        this.dateSorter = new DateSorter(context);
    }

    /** The bin shown as the given group: the empty bins are skipped. */
    public int groupToBin(int groupPosition) {
        // Positions past the last bin throw AssertionError instead of reading outside itemCounts.
        if (groupPosition < 0 || groupPosition >= DateSorter.DAY_COUNT) {
            throw new AssertionError("group position out of range");
        }
        // When every bin or no bin has rows, groups and bins line up one to one.
        if (groupCount == DateSorter.DAY_COUNT || groupCount == 0) {
            return groupPosition;
        }
        // Walks the bins, counting the non-empty ones until groupPosition is used up. With counts
        // {3, 0, 2, ...}, group 1 steps bin 0 (position to 0), bin 1 (skipped) and bin 2 (position
        // to -1), and returns bin 2.
        int bin = -1;
        while (groupPosition > -1) {
            bin++;
            if (itemCounts[bin] != 0) {
                groupPosition--;
            }
        }
        return bin;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HistoryGroupItem item = convertView instanceof HistoryGroupItem
                ? (HistoryGroupItem) convertView : new HistoryGroupItem(context);
        String label = dateSorter.getLabel(groupToBin(groupPosition));
        item.setTitle(label);
        ((TextView) item.findViewById(R.id.title)).setText(label);
        return item;
    }

    @Override
    public int getGroupCount() {
        return dataValid ? groupCount : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dataValid ? itemCounts[groupToBin(groupPosition)] : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Empty also when the data is invalid or the cursor is closed, matching the zero counts
        // above.
        return !dataValid || cursor == null || cursor.isClosed() || cursor.getCount() == 0;
    }
}
