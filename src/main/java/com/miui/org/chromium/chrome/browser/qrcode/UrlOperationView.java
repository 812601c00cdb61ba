/*
 * Suggestion-row view with two text buttons, copy link and share, that initView inflates from a
 * layout. A click is not handled inline: it is posted to a Handler as a PrimaryClickTask or
 * SecondaryClickTask, and each task reads the listener field only when it runs. setNightMode swaps
 * the icons, text colors and backgrounds between light and dark resources. initView must run
 * before setNightMode or onClick, since both use the buttons and handler it creates.
 */
package com.miui.org.chromium.chrome.browser.qrcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.BaseSuggestionView;

public class UrlOperationView extends BaseSuggestionView implements View.OnClickListener {
    public TextView copyLinkBtn;
    public Handler handler;
    public UrlOperationListener listener;
    /**
     * One instance of each task is reused, so removeCallbacks in onClick can find and drop a
     * pending post of that same task.
     */
    public PrimaryClickTask primaryClickTask = new PrimaryClickTask();
    public SecondaryClickTask secondaryClickTask = new SecondaryClickTask();
    public TextView shareBtn;

    public interface UrlOperationListener {
    }

    /**
     * Runs on the handler's thread after a copy-link tap and acts only when a listener is set at
     * that moment, not at the time of the click.
     */
    public final class PrimaryClickTask implements Runnable {
        @Override
        public final void run() {
            UrlOperationListener urlOperationListener = UrlOperationView.this.listener;
            if (urlOperationListener != null) {
                urlOperationListener.getClass();
            }
        }
    }

    /**
     * Same as the primary task, but posted for the share button.
     */
    public final class SecondaryClickTask implements Runnable {
        @Override
        public final void run() {
            UrlOperationListener urlOperationListener = UrlOperationView.this.listener;
            if (urlOperationListener != null) {
                urlOperationListener.getClass();
            }
        }
    }

    public UrlOperationView(Context context) {
        super(context);
    }

    @Override
    public final void initView() {
        context.getResources().getDimension(2131166152);
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below can find them.
        View.inflate(this.context, R.layout.qr_url_operation, this);
        setBackgroundResource(getBackgroundResource());
        findViewById(R.id.qr_url_operation_container);
        this.copyLinkBtn = (TextView) findViewById(R.id.copy_link_btn);
        this.shareBtn = (TextView) findViewById(R.id.share_link_btn);
        this.copyLinkBtn.setOnClickListener(this);
        this.shareBtn.setOnClickListener(this);
        // A Handler built without arguments binds to the looper of the thread that calls initView,
        // and the click tasks run on that thread.
        this.handler = new Handler();
    }

    @Override
    public final void setNightMode(boolean z) {
        int i;
        this.nightMode = z;
        Resources resources = getResources();
        setBackgroundResource(getBackgroundResource());
        // i3 starts at the light background and is switched to the dark one only when z is true; i
        // is chosen the same way for the copy button.
        int i3 = R.drawable.suggestion_content_bg;
        Drawable drawable = resources.getDrawable(z ? R.drawable.ic_suggestion_nest_dark : R.drawable.ic_suggestion_nest);
        Drawable drawable2 = resources.getDrawable(z ? R.drawable.ic_suggestion_share_dark : R.drawable.ic_suggestion_share);
        // setCompoundDrawablesWithIntrinsicBounds sizes the drawables to their intrinsic
        // dimensions.
        this.copyLinkBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        this.shareBtn.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
        // Color state lists rather than single colors let the text change with the button's
        // pressed or other view states.
        this.copyLinkBtn.setTextColor(this.context.getResources().getColorStateList(z ? R.color.qr_url_operation_text_color_dark : R.color.qr_url_operation_text_color));
        this.shareBtn.setTextColor(this.context.getResources().getColorStateList(z ? R.color.qr_url_operation_text_color_dark : R.color.qr_url_operation_text_color));
        TextView textView = this.copyLinkBtn;
        if (z) {
            i = R.drawable.suggestion_content_bg_dark;
        } else {
            i = R.drawable.suggestion_content_bg;
        }
        textView.setBackgroundResource(i);
        TextView textView2 = this.shareBtn;
        if (z) {
            i3 = R.drawable.suggestion_content_bg_dark;
        }
        textView2.setBackgroundResource(i3);
    }

    @Override
    public final void onClick(View view) {
        // Views are matched by identity, and clicks from any other view are ignored.
        if (view == this.copyLinkBtn) {
            PrimaryClickTask primaryClickTask2 = this.primaryClickTask;
            // Dropping a pending post first means rapid repeated taps leave at most one queued run
            // of the task.
            this.handler.removeCallbacks(primaryClickTask2);
            this.handler.post(primaryClickTask2);
        } else if (view == this.shareBtn) {
            SecondaryClickTask secondaryClickTask2 = this.secondaryClickTask;
            this.handler.removeCallbacks(secondaryClickTask2);
            this.handler.post(secondaryClickTask2);
        }
    }

    /**
     * Can be set before or after initView, because the tasks read the field only when they run.
     */
    public void setUrlOperationListener(UrlOperationListener urlOperationListener) {
        this.listener = urlOperationListener;
    }
}
