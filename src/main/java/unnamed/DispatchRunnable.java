/*
 * Runs one of three deferred actions, chosen by type, using three untyped argument slots whose
 * meaning depends on that type. Type 0 publishes a request's data with a callback, type 1 opens a
 * file chooser for a web page from the browser activity, and any other value shows a dialog for an
 * activity and a string. Each case casts the slots back to the types it expects, so a mismatched
 * slot throws ClassCastException when the runnable runs.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;

public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Selects the case in run; every value other than 0 and 1 goes to the dialog case.
     */
    public final int type;

    public DispatchRunnable(Object first, Object second, Object third, int type) {
        super();
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0: {
                ResultPublisher.Request request = (ResultPublisher.Request)this.first;
                ResultPublisher publisher = (ResultPublisher)this.second;
                Publisher.Callback callback = (Publisher.Callback)this.third;
                publisher.publish(request.data, callback);
                break;
            }
            case 1: {
                ChromeTabbedActivity chromeTabbedActivity = (ChromeTabbedActivity)this.first;
                ValueCallback filePathCallback = (ValueCallback)this.second;
                WebChromeClient.FileChooserParams fileChooserParams = (WebChromeClient.FileChooserParams)this.third;
                int i = ChromeTabbedActivity.DEFAULT_WINDOW_INDEX;
                chromeTabbedActivity.getClass();
                FileChooserState fileChooserState = new FileChooserState(chromeTabbedActivity);
                // The new state becomes the activity's result delegate before any other step, so
                // the later activity result is delivered to it.
                chromeTabbedActivity.activityResultDelegate = fileChooserState;
                // If the state already holds a callback, no chooser is started.
                if(fileChooserState.filePathCallback != null) {
                    return;
                }

                fileChooserState.filePathCallback = filePathCallback;
                fileChooserState.fileChooserParams = fileChooserParams;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                String s = "*/*";
                String accept = (acceptTypes != null && acceptTypes.length > 0) ? acceptTypes[0] : s;
                Intent[] intentArray = accept.equals("image/*") ? new Intent[]{fileChooserState.buildCameraIntent(fileChooserState.createImageFileUri())} : (accept.equals("video/*") ? new Intent[]{new Intent("android.media.action.VIDEO_CAPTURE")} : (accept.equals("audio/*") ? new Intent[]{new Intent("android.provider.MediaStore.RECORD_SOUND")} : new Intent[]{fileChooserState.buildCameraIntent(fileChooserState.createImageFileUri())}));
                Intent chooserIntent;
                // When capture is enabled, the single capture intent is launched directly and the
                // chooser is skipped.
                if(fileChooserParams.isCaptureEnabled() && intentArray.length == 1) {
                    chooserIntent = intentArray[0];
                    }
                else {
                    chooserIntent = new Intent("android.intent.action.CHOOSER");
                    chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intentArray);
                    String[] acceptTypes1 = fileChooserState.fileChooserParams.getAcceptTypes();
                    if(acceptTypes1 != null && acceptTypes1.length > 0) {
                        s = acceptTypes1[0];
                        }

                    if(!s.equals("image/*") && !s.startsWith("image/")) {
                        chooserIntent.putExtra("android.intent.extra.INTENT", fileChooserParams.createIntent());
                    }
                    else {
                        Intent intent4 = new Intent("android.intent.action.GET_CONTENT");
                        intent4.setType("image/*");
                        chooserIntent.putExtra("android.intent.extra.INTENT", intent4);
                    }
                }

                try {
                    Context context = fileChooserState.context;
                    // The intent starts only when the context is an Activity, using request code
                    // 4; otherwise nothing is launched.
                    if(context instanceof Activity) {
                        ((Activity)context).startActivityForResult(chooserIntent, 4);
                    }
                }
                catch(ActivityNotFoundException e) {
                    // When no app can handle the intent, a toast built from a string resource is
                    // shown instead.
                    AppToast.makeText(fileChooserState.context, 2131821551, 1).show();
                }
                break;
            }
            default: {
                Dialogs.show(((Activity)this.first), ((String)this.second));
                break;
            }
        }
    }
}
