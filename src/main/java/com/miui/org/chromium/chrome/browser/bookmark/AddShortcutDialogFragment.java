/*
 * Shows a dialog where the user edits a page title and URL and picks one of three destinations:
 * speed dial, launcher or bookmark. onCreateDialog inflates the layout, caches its views in
 * fields, fills the two text fields and builds a DialogHelper around the root view. It registers a
 * DialogShowListener, which attaches the real button handlers once the dialog is shown. The chosen
 * destination is kept only as the selected state of the option icons and texts:
 * ShortcutTypeClickListener changes it, and ConfirmClickListener reads the icons to decide what to
 * add.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.app.AlertController;
import com.miui.org.chromium.chrome.R;

import unnamed.DialogHelper;
import unnamed.ShortcutIconFactory;

/**
 * Built with the title and URL passed to the constructor. These are not kept in a bundle, so when
 * the framework recreates it after process death the fields start empty.
 */
@SuppressLint("ValidFragment")
public class AddShortcutDialogFragment extends DialogFragment {

    /**
     * The selected state of these three icons records which destination is chosen;
     * ConfirmClickListener checks them in the order speed dial, launcher, bookmark.
     */
    public ImageView mBookmarkIcon;
    public ImageView mLauncherIcon;
    public ImageView mSpeedDialIcon;
    public LinearLayout mBookmarkLayout;
    public LinearLayout mLauncherLayout;
    public LinearLayout mSpeedDialLayout;
    public TextView mBookmarkText;
    public TextView mLauncherText;
    public TextView mSpeedDialText;
    public String mTitle;
    public String mUrl;
    /**
     * ConfirmClickListener casts this to MainMenuShortcutCallback to reach the main menu
     * controller.
     */
    public ShortcutCallback mCallback;
    /**
     * One instance serves all three option rows and tells them apart by identity against the
     * layout fields, so it only works after onCreateDialog has cached those views.
     */
    public ShortcutTypeClickListener mClickListener;
    /**
     * Kept so CancelClickListener can get a window token when it hides the soft keyboard.
     */
    public View mRootView;

    /**
     * Has no methods; users cast it to a concrete type to reach its data.
     */
    public interface ShortcutCallback {
    }

    /**
     * The click listener is created in both constructors because the field has no initializer.
     */
    public AddShortcutDialogFragment(String title, String url) {

        mClickListener = new ShortcutTypeClickListener();
        mTitle = title;
        mUrl = url;
    }

    /**
     * Used when the framework recreates the fragment, so mTitle and mUrl stay null and the text
     * fields open empty.
     */
    public AddShortcutDialogFragment() {
        mClickListener = new ShortcutTypeClickListener();
    }

    /**
     * Swaps only the image resources, so the selected state of each icon survives rotation.
     * onCreateDialog must have run first so the icon fields are set.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSpeedDialIcon.setImageResource(R.drawable.ic_shortcut_speedialng);
            mLauncherIcon.setImageResource(R.drawable.ic_homescreenng);
            mBookmarkIcon.setImageResource(R.drawable.ic_shortcut_bookmarkng);
        } else {
            mSpeedDialIcon.setImageResource(R.drawable.ic_shortcut_speedial);
            mLauncherIcon.setImageResource(R.drawable.ic_homescreen);
            mBookmarkIcon.setImageResource(R.drawable.ic_shortcut_bookmark);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view is handed to the alert params as the dialog's
        // custom content.
        mRootView = inflater.inflate(R.layout.bookmark_add, null);

        mBookmarkLayout = mRootView.findViewById(R.id.bookmark);
        mBookmarkIcon = mRootView.findViewById(R.id.bookmark_icon);
        mBookmarkLayout.setOnClickListener(mClickListener);
        // The bookmark option starts selected, both icon and text, so confirming without a click
        // adds a bookmark.
        mBookmarkIcon.setSelected(true);

        mBookmarkText = mRootView.findViewById(R.id.bookmark_txt);
        mBookmarkText.setSelected(true);

        mSpeedDialLayout = mRootView.findViewById(R.id.speed_dial);
        mSpeedDialIcon = mRootView.findViewById(R.id.speed_dial_icon);
        mSpeedDialLayout.setOnClickListener(mClickListener);
        mSpeedDialIcon.setSelected(false);

        mLauncherLayout = mRootView.findViewById(R.id.launcher);
        Context context = getContext();
        int shortcutState = ShortcutIconFactory.sState;
        // Hide the launcher option where pinned shortcuts cannot be requested.
        if (Build.VERSION.SDK_INT > 25
                ? !context.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported()
                : false) {
            // On API 25 and lower the check is skipped and the launcher row stays visible.
            mLauncherLayout.setVisibility(View.GONE);
        }
        mLauncherIcon = mRootView.findViewById(R.id.launcher_icon);
        mLauncherLayout.setOnClickListener(mClickListener);

        mSpeedDialText = mRootView.findViewById(R.id.speed_dial_txt);
        mSpeedDialText.setSelected(false);

        mLauncherText = mRootView.findViewById(R.id.launcher_txt);

        LinearLayout mainLayout = mRootView
                .findViewById(R.id.parent_layout);

        final EditText editTextTitle = mRootView
                .findViewById(R.id.AddBookmarkTitle);
        // A null title from the no-argument constructor leaves the field empty.
        editTextTitle.setText(mTitle);

        final EditText editTextUrl = mRootView
                .findViewById(R.id.AddBookmarkUrl);
        editTextUrl.setText(mUrl);


        DialogHelper.DialogHelperBuilder builder =
                new DialogHelper.DialogHelperBuilder(getActivity(),
                        R.style.GlobalBrowserTheme_AlertDialog_Warn);
        ((AlertController.AlertParams) builder.params).mView = mRootView;
        // Both buttons get a null listener here; DialogShowListener attaches the working handlers
        // once the dialog is shown.
        builder.setNegativeButton(2131820773, null);
        builder.setPositiveButton(R.string.common_ok, null);

        final DialogHelper dialog = builder.create();
        // The two EditText references are passed along so the confirm handler can read them and
        // mark errors on them.
        dialog.setOnShowListener(
                new DialogShowListener(this, dialog, editTextTitle, editTextUrl));
        return dialog;
    }

    /**
     * Commits with state loss allowed, so showing after the activity has saved its state does not
     * throw; such a transaction may not be restored later.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    public final class ShortcutTypeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each branch selects the icon and text of one row and clears the other two rows.
            if (v == mSpeedDialLayout) {
                mLauncherText.setSelected(false);
                mLauncherIcon.setSelected(false);
                mBookmarkIcon.setSelected(false);
                mBookmarkText.setSelected(false);

                mSpeedDialText.setSelected(true);
                mSpeedDialIcon.setSelected(true);
            } else if (v == mLauncherLayout) {
                mSpeedDialText.setSelected(false);
                mSpeedDialIcon.setSelected(false);
                mBookmarkIcon.setSelected(false);
                mBookmarkText.setSelected(false);

                mLauncherText.setSelected(true);
                mLauncherIcon.setSelected(true);
            } else if (v == mBookmarkLayout) {
                mSpeedDialText.setSelected(false);
                mSpeedDialIcon.setSelected(false);
                mLauncherText.setSelected(false);
                mLauncherIcon.setSelected(false);

                mBookmarkIcon.setSelected(true);
                mBookmarkText.setSelected(true);
            }
        }
    }
}
