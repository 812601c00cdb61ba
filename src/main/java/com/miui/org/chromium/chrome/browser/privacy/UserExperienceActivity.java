/*
 * Shows the user-experience consent screen. The message comes from a string resource formatted
 * with a document URL for the current language, and its HTML links are replaced by custom click
 * spans. Two learn-more labels get ConsentClickListener handlers. openMainActivity applies the
 * consent choice when none has been recorded, reuses the launching intent to start
 * ChromeTabbedActivity, and finishes this screen. When Analytics.enabled is set, it also runs a
 * StartupTask on TaskRunner's handler thread.
 */
package com.miui.org.chromium.chrome.browser.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;

import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.ConsentClickListener;
import unnamed.ConsentManager;
import unnamed.DownloadHelper;
import unnamed.UserExperienceLinkSpan;
import unnamed.StartupTask;
import unnamed.TaskRunner;
import unnamed.UrlLinkSpan;

public class UserExperienceActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    /**
     * z is the consent choice, and it is passed to ConsentManager.apply only while ConsentManager
     * reports no decision yet.
     */
    public final void openMainActivity(boolean z) {
        if (!ConsentManager.Holder.INSTANCE.consentDecided) {
            ConsentManager.apply(z);
        }

        // Retargeting the launching intent to ChromeTabbedActivity keeps its extras and data for
        // the main screen; a bare intent is built only when there is no intent at all.
        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent(this, ChromeTabbedActivity.class);
        } else {
            intent.setClass(this, ChromeTabbedActivity.class);
        }

        startActivity(intent);
        // finish() after startActivity takes this screen off the back stack, so going back from
        // the main screen does not return here.
        finish();
        if (Analytics.enabled) {
            StartupTask startupTask = new StartupTask();
            synchronized (TaskRunner.class) {
                // ensureHandler is called before handler is read, so the handler exists for both
                // the looper comparison and the post below.
                TaskRunner.ensureHandler();
                TaskRunner.TaskWrapper taskWrapper = new TaskRunner.TaskWrapper(startupTask);
                boolean onHandlerThread;
                synchronized (TaskRunner.class) {
                    TaskRunner.ensureHandler();
                    // Comparing loopers tells whether the current thread is the handler's own
                    // thread.
                    onHandlerThread = TaskRunner.handler.getLooper() == Looper.myLooper();
                }
                // Run directly when already on the handler's thread, otherwise post it there.
                if (onHandlerThread) {
                    taskWrapper.run();
                } else {
                    TaskRunner.handler.post(taskWrapper);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_user_experience);

        TextView textView = (TextView) findViewById(R.id.user_policy_content_msg);
        // The URL is a format argument of the message string, with DownloadHelper.language
        // appended as the lang query value.
        String textHtml = getString(R.string.privacy_user_experience_msg,
                "https://docs.example/res/doc/userexperienceprogram.html?lang=" +
                        DownloadHelper.language);
        // A highlight color of 0 is fully transparent, so a pressed link gets no colored
        // background.
        textView.setHighlightColor(0);
        // If parsing or span rewriting throws, this empty value is kept and the text view ends up
        // with no text.
        CharSequence charSequence = "";
        try {
            // Newlines become <br /> because Html.fromHtml treats plain line breaks as ordinary
            // whitespace.
            CharSequence sequence = Html.fromHtml(textHtml.replace("\n", "<br />"));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sequence);
            // Each URLSpan from the HTML is swapped in place for a UrlLinkSpan on the same URL
            // plus a UserExperienceLinkSpan wrapping the original span, both covering the same
            // start and end.
            for (URLSpan uRLSpan : (URLSpan[]) spannableStringBuilder.getSpans(0, sequence.length(), URLSpan.class)) {
                int spanStart = spannableStringBuilder.getSpanStart(uRLSpan);
                int spanEnd = spannableStringBuilder.getSpanEnd(uRLSpan);
                // This is built before removeSpan, so it still receives the original span object.
                UserExperienceLinkSpan linkSpanClickListener = new UserExperienceLinkSpan(this, uRLSpan);
                spannableStringBuilder.removeSpan(uRLSpan);
                // 17 is SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at the start joins the span and
                // text inserted at the end does not.
                spannableStringBuilder.setSpan(new UrlLinkSpan(this, uRLSpan.getURL()), spanStart, spanEnd, 17);
                spannableStringBuilder.setSpan(linkSpanClickListener, spanStart, spanEnd, 17);
            }
            charSequence = spannableStringBuilder;
        } catch (Exception e) {
        }
        textView.setText(charSequence);
        // LinkMovementMethod lets taps on clickable spans in the text reach those spans; without
        // it the links are drawn but do not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView textView2 = (TextView) findViewById(R.id.pref_consent_learn_more);
        // The first argument, 0 here and 1 below, is the only thing that tells the two listeners
        // apart.
        textView2.setOnClickListener(new ConsentClickListener(0, this));
        TextView textView3 = (TextView) findViewById(R.id.pref_no_consent_learn_more);
        textView3.setOnClickListener(new ConsentClickListener(1, this));
    }
}
