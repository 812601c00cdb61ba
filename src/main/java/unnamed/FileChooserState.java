/*
 * Connects a WebView file chooser request to the activity that shows the picker or the camera. The
 * page's callback and params are stored here. createImageFileUri prepares a target file and
 * content URI for the camera, buildCameraIntent asks the camera to write there, and onResult turns
 * the returned intent into URIs for the callback. The inherited finished flag and the clearing of
 * filePathCallback make sure the page gets only one answer.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A page's file upload: picks files, or takes a photo into a file of its own, and hands the
 * chosen files to the page when the picker returns.
 */
public final class FileChooserState extends ActivityResultDelegate {
    public final Context context;
    /**
     * The page's callback; onResult passes it one value, which may be null, and then drops it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public WebChromeClient.FileChooserParams fileChooserParams;
    /** Where the camera writes its photo, if one was offered. */
    public File cameraFile;
    /**
     * Content URI for cameraFile, given to the camera and returned to the page; it is null along
     * with cameraFile when no URI could be made.
     */
    public Uri cameraUri;

    public FileChooserState(Context context) {
        this.context = context;
    }

    /** A file for the camera's photo in the shared cache, as a content URI; null if it cannot be made. */
    public Uri createImageFileUri() {
        // The external cache is preferred; getExternalCacheDir returns null when shared storage is
        // unavailable, and then the internal cache is used.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "camera");
        // If the directory is missing and cannot be created, no camera output is offered.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // The millisecond timestamp keeps successive photos apart; the file is not created here,
        // the camera writes it.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            // The authority must match the FileProvider the app declares; the content URI lets the
            // camera app write to a file it cannot reach by path.
            cameraUri = FileProvider.getUriForFile(context, "com.miui.browser.lite.fileprovider", cameraFile);
        } catch (IllegalArgumentException e) {
            cameraFile = null;
            cameraUri = null;
        }
        return cameraUri;
    }

    public Intent buildCameraIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an output URI the intent carries no target, and onResult reads no photo back
        // from it.
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // Lets the camera app write and read the content URI for the duration of the request.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    @Override
    public void onResult(Intent data, int resultCode) {
        // Only the first result counts; later calls are ignored.
        if (finished) {
            return;
        }
        finished = true;
        ValueCallback<Uri[]> callback = filePathCallback;
        // Cleared before the call so the same request cannot be answered a second time.
        filePathCallback = null;
        if (callback == null) {
            return;
        }
        Uri[] result = null;
        // Any other result code, such as a cancelled picker, leaves result null, which tells the
        // page no file was chosen.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null || (data.getData() == null && data.getClipData() == null)) {
                // No picked file: the camera wrote its photo to our file.
                if (cameraFile != null && cameraFile.length() > 0) {
                    result = new Uri[] {cameraUri};
                }
            } else if (data.getClipData() != null) {
                // A multiple selection arrives as ClipData, and each item's URI is passed on in
                // order; e.g. three picked images give an array of three.
                ClipData clip = data.getClipData();
                result = new Uri[clip.getItemCount()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = clip.getItemAt(i).getUri();
                }
            } else {
                // A single picked file comes in getData, and parseResult builds the one-element
                // array from it.
                result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            }
        }
        callback.onReceiveValue(result);
    }
}
