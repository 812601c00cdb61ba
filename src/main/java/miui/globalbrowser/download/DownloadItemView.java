/*
 * Builds one row of the download list and exposes its child views, with setters that show, hide,
 * fill and tint them. The constructor inflates the row layout into this frame, fills the middle
 * stub with the downloaded-item layout, and then looks up each child by id, so the fields are
 * usable only once construction has finished. The progress, status-text, subtitle and checked
 * setters also force their view to VISIBLE. The setters that take an int visibility pass an
 * Android View visibility constant straight through.
 */
package miui.globalbrowser.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.DisplayUtils;
import unnamed.LocaleUtils;

public class DownloadItemView extends FrameLayout {

    public ImageView icon;
    public TextView title;
    public TextView subTitle;
    public TextView statusInfo;
    public CheckBox checkbox;
    public ImageView statusButton;
    public ProgressBar progressBar;
    public View videoTriangle;
    public View redDot;

    public DownloadItemView(Context context) {
        super(context);
        inflate(context, R.layout.download_list_item, this);
        // The middle area is a ViewStub, so its layout must be chosen before inflate() replaces
        // the stub; the lookups below come after it so that views from that section exist by then.
        ViewStub viewStub = (ViewStub)(this.findViewById(R.id.download_item_middle_stub));
        viewStub.setLayoutResource(R.layout.download_downloaded_item_middle);
        RelativeLayout middleLayout = (RelativeLayout)viewStub.inflate();
        icon = (ImageView) findViewById(R.id.download_icon);
        title = (TextView) findViewById(R.id.download_title);
        subTitle = (TextView) findViewById(R.id.size_info);
        statusInfo = (TextView) findViewById(R.id.status_info);
        // The checkbox uses the framework id android.R.id.checkbox rather than an app id, so the
        // row layout must declare it under that id.
        checkbox = (CheckBox) findViewById(android.R.id.checkbox);
        checkbox.setButtonDrawable(R.drawable.miui_support__btn_checkbox_light);
        statusButton = (ImageView) findViewById(R.id.action_button2);
        progressBar = (ProgressBar) findViewById(R.id.download_progressbar);
        videoTriangle = findViewById(R.id.download_video_triangle);
        redDot = findViewById(R.id.download_reddot);
        // The 4dp corner value is converted to pixels for the current display before being applied
        // to the icon.
        LocaleUtils.setCornerRadius(icon, (int) DisplayUtils.dpToPx(4.0F));
    }

    /**
     * Maps status codes 1 to 4 to the downloading, warn, fail and pause images; any other value
     * leaves the button's current image unchanged.
     */
    public final void setStatusButtonImage(int status) {
        switch (status) {
            case 1: {
                statusButton.setImageResource(R.drawable.download_status_downloading);
            } break;

            case 2: {
                statusButton.setImageResource(R.drawable.download_status_warn);
            } break;

            case 3: {
                statusButton.setImageResource(R.drawable.download_status_fail);
            } break;

            case 4: {
                statusButton.setImageResource(R.drawable.download_status_pause);
            } break;
        }
    }

    public void setCheckboxVisible(boolean visible) {
        if (visible) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }
    }

    /**
     * Also forces the checkbox visible, so setChecked(false) shows an unchecked box rather than
     * hiding it.
     */
    public void setChecked(boolean checked) {
        checkbox.setVisibility(View.VISIBLE);
        checkbox.setChecked(checked);
    }

    public void setIcon(int resid) {
        icon.setImageResource(resid);
    }

    /**
     * Showing the bar here means a caller only has to hide it explicitly, through
     * setProgressBarVisible.
     */
    public void setProgress(int progress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    public void setStatusInfo(CharSequence statusInfoText) {
        statusInfo.setVisibility(View.VISIBLE);
        statusInfo.setText(statusInfoText);
    }

    public void setSubTitle(CharSequence subTitleText) {
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setText(subTitleText);
    }

    public void setIcon(Drawable iconDrawable) {
        icon.setImageDrawable(iconDrawable);
    }

    public void setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    public ImageView getIcon() {
        return this.icon;
    }

    public View getStatusButton() {
        return this.statusButton;
    }

    /**
     * visibility is a View constant such as View.VISIBLE or View.GONE; the same holds for the
     * other int-taking visibility setters below.
     */
    public void setDownloadReddot(int visibility) {
        redDot.setVisibility(visibility);
    }

    public void setProgressBarVisible(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void setStatusBtnVisible(int visibility) {
        statusButton.setVisibility(visibility);
    }

    /**
     * colorRes is a color resource id resolved through getResources(), not a packed ARGB value;
     * passing a raw color would fail the resource lookup.
     */
    public void setStatusInfoColor(int colorRes) {
        statusInfo.setTextColor(getResources().getColor(colorRes));
    }

    public void setSubTitleColor(int colorRes) {
        subTitle.setTextColor(getResources().getColor(colorRes));
    }

    public void setSubTitleVisible(int visibility) {
        subTitle.setVisibility(visibility);
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }

    public void setVideoTriangleVisible(int visibility) {
        videoTriangle.setVisibility(visibility);
    }
}
