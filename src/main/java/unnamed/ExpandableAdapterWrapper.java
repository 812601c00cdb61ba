/*
 * Wraps another expandable list adapter and passes every data, view, id and observer call through
 * to it, while keeping its own record of which group positions are expanded. That record is
 * written in three places: each group view request, and the expand and collapse callbacks.
 * Whichever of these ran last for a position decides its stored value. Before a recycled group
 * view goes to the delegate, a visibility flag left in its tag is cleared.
 */
package unnamed;

import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.go.browser.R;

public final class ExpandableAdapterWrapper extends BaseExpandableListAdapter {
    /**
     * Keyed by group position; entries are only overwritten, never removed, so a position that no
     * longer exists keeps its last value.
     */
    public final SparseBooleanArray expandedGroups = new SparseBooleanArray();
    /**
     * Typed as the interface even though the constructor accepts only a BaseExpandableListAdapter.
     */
    public final ExpandableListAdapter delegate;

    public ExpandableAdapterWrapper(@NonNull BaseExpandableListAdapter original) {
        delegate = original;
    }

    @Override
    public View getGroupView(
            int groupPosition,
            boolean isExpanded,
            @Nullable View convertView,
            ViewGroup parent) {

        // A null convertView means the delegate creates a fresh view, so there is no tag to reset.
        if (convertView != null) {
            // A recycled view flagged as hidden is made visible again before reuse
            Object tag = convertView.getTag(R.id.episodesstatsholder_model_position);
            // The instanceof check covers a missing or non-Boolean tag; only a stored true leads
            // to the visibility reset.
            if (tag instanceof Boolean && (Boolean) tag) {
                convertView.setVisibility(View.VISIBLE);
            }
            // Clearing the tag stops an old flag from acting again the next time this view is
            // reused.
            convertView.setTag(R.id.episodesstatsholder_model_position, null);
        }

        // The expanded state is stored before the delegate builds the view.
        expandedGroups.put(groupPosition, isExpanded);
        return delegate.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // The state is stored first, then the delegate is told.
        expandedGroups.put(groupPosition, false);
        delegate.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        expandedGroups.put(groupPosition, true);
        delegate.onGroupExpanded(groupPosition);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return delegate.getChild(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return delegate.getChildId(groupPosition, childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        return delegate.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return delegate.getChildrenCount(groupPosition);
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return delegate.getCombinedChildId(groupId, childId);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return delegate.getCombinedGroupId(groupId);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return delegate.getGroup(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return delegate.getGroupCount();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return delegate.getGroupId(groupPosition);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return delegate.isChildSelectable(groupPosition, childPosition);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers are registered with the delegate, not with this wrapper's own observable, so
        // change notices must come from the delegate's notify calls.
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }
}
