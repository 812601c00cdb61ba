/*
 * Shows the bookmarks of one folder. The activity puts a FolderFragment under android.R.id.content
 * and hands it its own intent extras as arguments. The fragment builds a SortableListView, points
 * the inherited uri at folder_uri, and restarts the folder loader. A tap on a row in edit mode
 * toggles that row's checkbox. Otherwise the tap ends the activity with RESULT_OK and the row's
 * address as the result.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.bookmark.view.SortableListView;

import unnamed.PluginActivity;

/**
 * The contents of one bookmark folder, started by BrowserBookmarkFragment with the extras
 * folder_name and folder_uri (the folder's bookmarks URI). Tapping a bookmark returns its address
 * as the result ("url_list", opened as the active tab).
 */
public class BookmarkContentActivity extends PluginActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on a fresh start. After a restore, the fragment manager brings back the
        // fragment it saved, and adding another here would stack a second list over it.
        if (savedInstanceState == null) {
            FolderFragment fragment = new FolderFragment();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    /** The folder's list, loaded by BaseBookmarkFragment's folder loader (id 2000). */
    public static class FolderFragment extends BaseBookmarkFragment implements AdapterView.OnItemClickListener {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            // The list is made here rather than in onCreateView, so listView and rootView are set
            // before the loader is restarted below, and the same view is returned every time the
            // view is recreated.
            listView = new SortableListView(getActivity());
            listView.setDivider(null);
            listView.setOnItemClickListener(this);
            // The fragment also listens for drops, so a dragged row's move reaches
            // BaseBookmarkFragment's onItemMoved.
            listView.setOnOrderChangedListener(this);
            registerForContextMenu(listView);
            rootView = listView;
            uri = Uri.parse(args.getString("folder_uri"));
            // force_touch is optional, and getBoolean gives false when the extra is absent.
            hasPendingAction = args.getBoolean("force_touch");
            handler = new Handler(Looper.getMainLooper());
            // restartLoader, not initLoader, so each new fragment queries the folder again instead
            // of reusing an earlier load kept under the same id.
            getLoaderManager().restartLoader(2000, null, this);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return listView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            setToolbarTitle(getArguments().getString("folder_name"));
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Until an adapter exists, there is no row data to read.
            if (adapter == null) {
                return;
            }
            if (adapter.editMode) {
                // In edit mode a tap only changes the selection, and the activity stays open.
                adapter.toggleCheckBox((CheckBox) view.findViewById(R.id.checkbox));
                return;
            }
            Cursor item = adapter.getItem(position);
            Intent result = new Intent();
            // Column 1 of the loader's cursor is taken as the address, sent as an array holding
            // one url.
            result.putExtra("url_list", new String[]{item.getString(1)});
            result.putExtra("set_active", true);
            getActivity().setResult(android.app.Activity.RESULT_OK, result);
            getActivity().finish();
        }
    }
}
