/*
 * Shows a download confirmation dialog in which the user edits the file name, sees the size and
 * the target folder, and may choose a private folder. The fragment arguments supply the name, MIME
 * type, URL, folder and size. Two background tasks run alongside: one fills in an unknown size,
 * and the other replaces an unusable folder with the stored default. On confirm, the folder is
 * created if needed, free space is checked against a known size, illegal name characters are
 * stripped, and a DownloadCallback receives the folder, name and size. Both tasks are cancelled in
 * onDestroy.
 */
package com.miui.org.chromium.chrome.browser.download;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.app.AlertController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;

import unnamed.AppContext;
import unnamed.AppToast;
import unnamed.DialogHelper;
import unnamed.DownloadConstants;
import unnamed.KeyboardHideRunnable;
import unnamed.LockPatternHelper;
import unnamed.LowStorageNegativeListener;
import unnamed.LowStoragePositiveListener;
import unnamed.PrefsHolder;

public class DownloadDialogFragment extends DialogFragment {
    /**
     * Fallback folder, used when no directory argument is given and when the path field is empty
     * at confirm time.
     */
    public static final File defaultDownloadDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    public ContentLengthTask sizeTask;
    public DefaultPathTask pathCheckTask;

    public TextView sizeText;
    public EditText fileNameEdit;

    public TextView pathText;

    public TextView pathHintText;

    /**
     * Size in bytes for the free-space check. A value of 0 means unknown and skips the check. It
     * is set from a positive argument or by ContentLengthTask.
     */
    public long contentLength;

    /**
     * Folder shown in the path field while the private folder is not chosen; DefaultPathTask may
     * replace it.
     */
    public String directory = null;

    /**
     * Receives the confirmed choice. When it is null, a valid name only leads to the dialog being
     * dismissed.
     */
    public DownloadCallback callback;

    public DownloadDialogFragment() {
        this.contentLength = 0;
    }

    /**
     * Builds a two-colour label: the prefix in one colour and the size in another. A positive size
     * under 1024 shows a fixed string formatted with 1, and larger sizes go through
     * formatFileSize. A size of 0 or below shows a separate string. For example, 500 takes the
     * first branch and 2048 the second.
     */
    public final SpannableString buildSizeText(long size) {
        String prefix = getString(2131820862);
        String sizeText = " " + (size > 0
                ? (Math.abs(size) < 1024
                        ? getResources().getString(2131820863, 1)
                        : DownloadConstants.formatFileSize(Math.abs(size)))
                : getResources().getString(2131820865));
        String text = prefix + sizeText;
        SpannableString ss = new SpannableString(text);
        // The spans cover [0, prefix length) and [prefix length, end), so the leading space takes
        // the second colour.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#424a4a")), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#929b99")), prefix.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public View createContentView() {
        View view = LayoutInflater.from(getActivity()).inflate(2131492968, null);
        String downloadFilename = getArguments().getString("INTENT_EXTRA_FILENAME");
        String minetype = getArguments().getString("INTENT_EXTRA_MINETYPE");
        ImageView iv = view.findViewById(2131296597);
        String extension = DownloadConstants.getFileExtension(minetype, downloadFilename);

        DownloadConstants.setFileIcon(iv, null, minetype, extension);
        return view;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String directory = getArguments().getString("INTENT_EXTRA_DIRECTORY");
        // A missing or empty directory argument falls back to the public Downloads folder.
        this.directory = TextUtils.isEmpty(directory) ? defaultDownloadDir.getPath() : directory;
        String filename = getArguments().getString("INTENT_EXTRA_FILENAME");
        String downloadUrl = getArguments().getString("INTENT_EXTRA_DOWNLOAD_URL");

        final View contentView = createContentView();
        fileNameEdit = contentView.findViewById(2131296663);
        fileNameEdit.setText(filename);
        fileNameEdit.setSelectAllOnFocus(true);
        sizeText = contentView.findViewById(2131296662);

        fileNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {

                String filename = fileNameEdit.getText().toString();
                if (hasFocus && !TextUtils.isEmpty(filename)) {
                    // Focus selects only the base name. For "report.pdf" the last dot is at index
                    // 6, so "report" is selected; a name with no dot is selected whole.
                    int end = filename.lastIndexOf('.');
                    if (end == -1) {
                        end = filename.length();
                    }
                    fileNameEdit.setSelection(0, end);
                }
            }
        });

        pathHintText = contentView.findViewById(2131297014);
        pathText = contentView.findViewById(2131297109);
        pathText.setMovementMethod(ScrollingMovementMethod.getInstance());
        pathText.setText(this.directory);
        pathText.setClickable(false);
        CheckBox lockCb = contentView.findViewById(2131297076);
        // The private folder option is offered only if its directory exists or can be created.
        boolean lockDirAvailable;
        // The private folder requires mounted external storage and a non-empty lock path. mkdirs
        // is tried once, and success is judged by whether the folder exists afterwards.
        if ("mounted".equals(Environment.getExternalStorageState()) && !TextUtils.isEmpty(LockPatternHelper.lockFilePath)) {
            File lockDir = new File(LockPatternHelper.lockFilePath);
            if (lockDir.exists()) {
                lockDirAvailable = true;
            } else {
                lockDir.mkdirs();
                lockDirAvailable = lockDir.exists();
            }
        } else {
            lockDirAvailable = false;
        }
        lockCb.setVisibility(lockDirAvailable ? View.VISIBLE : View.GONE);
        lockCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box shows the private folder path behind a hint. Unchecking
                // restores this.directory, which DefaultPathTask may have replaced in the
                // meantime.
                pathText.setText(isChecked ? LockPatternHelper.lockFilePath : DownloadDialogFragment.this.directory);
                pathText.setInputType(isChecked
                        ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                pathText.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                pathHintText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        DialogHelper.DialogHelperBuilder builder = new DialogHelper.DialogHelperBuilder(getActivity(), 2131886429);
        AlertController.AlertParams params = builder.params;
        params.mTitle = null;
        params.mView = contentView;

        builder.setPositiveButton(2131820794, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                String fileName = null;
                boolean existed;
                File dir;
                if (fileNameEdit.getText() != null) {
                    fileName = fileNameEdit.getText().toString();
                }
                // A name is accepted only if it is non-empty and does not start with a dot.
                // "a.txt" passes; ".txt" gets the empty-name toast, and no dismiss call is made.
                if (!TextUtils.isEmpty(fileName) && fileName.lastIndexOf('.') != 0) {
                    if (callback != null) {
                        fileNameEdit.clearFocus();

                        // The target is whatever the path field shows, or the default Downloads
                        // folder when the field is empty.
                        if (TextUtils.isEmpty(pathText.getText())) {
                            dir = defaultDownloadDir;
                        } else {
                            dir = new File(pathText.getText().toString());
                        }
                        existed = dir.exists();
                        if (!existed) {
                            dir.mkdirs();
                            existed = dir.exists();
                            // If the folder cannot be created, the dialog closes without a
                            // callback or a message.
                            if (!existed) {
                                dismissAllowingStateLoss();
                                return;
                            }
                        }
                        // Space is checked only when contentLength is non-zero. A 50 MB file needs
                        // at least 50 MB available in that folder, while a size of -1 from a
                        // failed lookup is met by any free space.
                        if (contentLength == 0 || new StatFs(dir.getPath()).getAvailableBytes() >= contentLength) {
                            if (callback != null) {
                                fileName = fileNameEdit.getText().toString();
                                if (TextUtils.isEmpty(fileName)) {
                                    AppToast.makeText(getActivity(), 2131821067, 0).show();
                                } else {
                                    // Any /, \, <, >, *, ?, | or " is removed, along with any
                                    // colons, so "a?b.txt" becomes "ab.txt". The cleaned name is
                                    // written back to the field, a toast is shown, and the
                                    // download still goes ahead with it.
                                    if (!fileName.matches("[^/\\\\<>*?|\"]+")) {
                                        fileName = fileName.replaceAll("[\\\\/*?<>:\"|]", "");
                                        fileNameEdit.setText(fileName);
                                        AppToast.makeText(getActivity(), 2131821068, 0).show();
                                    }
                                    callback.onDownloadRequested(dir.getAbsolutePath(), fileName, contentLength);
                                }
                            }
                        } else {
                            // Too little space opens a second dialog whose two buttons are handled
                            // by the low-storage listeners, which receive this fragment. The first
                            // dialog is dismissed right after.
                            String title = getActivity().getString(2131821215);
                            String message = getActivity().getString(2131821214);
                            Context appContext = getActivity().getApplicationContext();
                            new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
                                    .setNegativeButton(2131821213, new LowStorageNegativeListener(DownloadDialogFragment.this))
                                    .setPositiveButton(2131820905, new LowStoragePositiveListener(DownloadDialogFragment.this, appContext))
                                    .show();
                        }
                    }
                    dismissAllowingStateLoss();
                } else {
                    AppToast.makeText(getActivity(), 2131821067, 0).show();
                }
            }
        });
        builder.setNegativeButton(2131820773, new NoOpClickListener());
        Dialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialog) {
                contentView.setPadding(0, contentView.getPaddingTop(), 0, contentView.getPaddingBottom());
                fileNameEdit.clearFocus();
            }
        });
        dialog.setCanceledOnTouchOutside(true);

        // The size argument has three cases. Long.MIN_VALUE hides the size row. A value of 0 or
        // below shows the unknown-size text and starts ContentLengthTask on the URL. A positive
        // value is shown and stored as contentLength.
        long size = getArguments().getLong("INTENT_EXTRA_CONTENT_LENGTH");

        if (size == Long.MIN_VALUE) {
            contentView.findViewById(2131296661).setVisibility(View.GONE);
        } else if (size <= 0) {
            sizeText.setText(buildSizeText(size));
            sizeTask = new ContentLengthTask(this);
            sizeTask.execute(downloadUrl);
        } else {
            sizeText.setText(buildSizeText(size));
            contentLength = size;
        }
        // The folder is checked off the main thread; if it is missing or not mounted, the task
        // swaps in the stored default path.
        pathCheckTask = new DefaultPathTask(this);
        pathCheckTask.execute(this.directory);
        return dialog;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cancelled tasks skip onPostExecute, so they do not touch this fragment's views after it
        // is destroyed.
        if (sizeTask != null && !sizeTask.isCancelled()) {
            sizeTask.cancel(true);
        }

        if (pathCheckTask != null && !pathCheckTask.isCancelled()) {
            pathCheckTask.cancel(true);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        new Handler().postDelayed(new KeyboardHideRunnable(getActivity(), fileNameEdit), 100);
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        // If show() throws, the showAllowingStateLoss method is looked up by reflection and
        // invoked; a failure there is only printed.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            try {
                Method method = DialogFragment.class.getMethod("showAllowingStateLoss",
                        new Class[] {FragmentManager.class, String.class});
                method.invoke(this, manager, tag);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads the download URL's reported content length off the main thread and writes it into the
     * fragment if the fragment is still reachable.
     */
    public static final class ContentLengthTask extends AsyncTask<String, Integer, Integer> {
        /**
         * The weak reference keeps a running task from holding a closed fragment in memory.
         */
        public final WeakReference<DownloadDialogFragment> fragmentRef;

        public ContentLengthTask(DownloadDialogFragment f) {
            this.fragmentRef = new WeakReference<>(f);
        }

        @Override
        public final Integer doInBackground(String... params) {
            InputStream conn = null;

            int contentLength;
            try {
                URL url = new URL(params[0]);
                URLConnection con = url.openConnection();
                con.setConnectTimeout(5000);
                con.setReadTimeout(3000);
                con.setUseCaches(false);
                con.addRequestProperty("Accept-Encoding", "gzip, deflate");

                contentLength = con.getContentLength();
                conn = con.getInputStream();
                // getContentLength gives -1 when the length is unknown or exceeds the int range,
                // and any exception also returns -1. The label then shows the unknown-size text.
                // The stream is closed in the finally block.
                return contentLength;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            } finally {
                if (conn != null) {
                    try {
                        conn.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        @Override
        public final void onPostExecute(Integer result) {
            DownloadDialogFragment f = fragmentRef.get();
            if (f != null) {
                f.contentLength = result;
                f.sizeText.setText(f.buildSizeText(result));
            }
        }
    }

    /**
     * Reports whether the given folder exists on mounted storage; on false, the fragment falls
     * back to the saved default download path.
     */
    public static final class DefaultPathTask extends AsyncTask<String, Void, Boolean> {
        public final WeakReference<DownloadDialogFragment> fragmentRef;

        public DefaultPathTask(DownloadDialogFragment f) {
            this.fragmentRef = new WeakReference<>(f);
        }

        @Override
        public final Boolean doInBackground(String... params) {
            File path = new File(params[0]);
            // A missing folder gives false without querying the storage state.
            boolean sdcard = path.exists() && "mounted".equals(Environment.getExternalStorageState(path));

            return sdcard;
        }

        @Override
        public final void onPostExecute(Boolean isSdCardOn) {
            super.onPostExecute(isSdCardOn);
            DownloadDialogFragment f = fragmentRef.get();
            if (!isSdCardOn && f != null) {
                PrefsHolder prefs = PrefsHolder.Holder.instance;
                f.directory = PrefsHolder.getDefaultDownloadPath();
                f.pathText.setText(f.directory);
                String result = f.directory;
                if (result != null) {
                    // The path is shown as read but saved with "emulated/" replaced. For example,
                    // "/storage/emulated/0/Download" is stored as "/storage/sdcard0/Download".
                    result = result.contains("emulated/") ? result.replaceFirst("emulated/", "sdcard") : result;
                }

                prefs.preferences.edit().putString("default_download_path", result).apply();
                Context context = AppContext.context;
                AppToast.makeText(context, context.getResources().getString(2131820859), 1).show();
            }
        }
    }

    /**
     * Receives the confirmed folder, the file name and the byte size, which is 0 when unknown and
     * -1 after a failed lookup.
     */
    public interface DownloadCallback {
        void onDownloadRequested(String dir, String filename, long size);
    }
}
