/*
 * Read-mode font size panel: a seek bar between decrease and increase icons, built in
 * createContentView. The current size is read from the reader_text_size preference as a
 * WebSettings.TextSize name, NORMAL by default, and getTextSize maps it to a seek bar position.
 * setOnFontSizeChangeListener sends the current size to the listener at once, and
 * onDetachedFromWindow drops the listener.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;

import unnamed.PrefsHolder;
import unnamed.ThemeStyle;

public class MenusFontSettingLayout extends AbsMiuiMenuLayout {
    public View contentView;
    public OnFontSizeChangeListener fontSizeListener = null;
    public ImageView decreaseIcon;
    public ImageView increaseIcon;
    public SeekBar seekBar;
    public WebSettings.TextSize textSize;


    public MenusFontSettingLayout(Context context) {
        super(context);
    }

    @Override
    public final View createContentView() {
        this.contentView = this.inflater.inflate(R.layout.mi_menu_sub_layout_font_setting, null);
        this.seekBar = (SeekBar) this.contentView.findViewById(R.id.pref_reader_font_seekbar);
        // valueOf throws IllegalArgumentException if the stored string is not the name of a
        // TextSize constant.
        this.textSize = WebSettings.TextSize.valueOf(
                PrefsHolder.Holder.INSTANCE.prefs.getString("reader_text_size", WebSettings.TextSize.NORMAL.name()));
        // The listener is attached before setProgress, so setting the initial position also goes
        // through TextSizeSeekListener.
        this.seekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        this.seekBar.setProgress(getTextSize());
        this.decreaseIcon = (ImageView) this.contentView.findViewById(R.id.pref_reader_font_reduce);
        this.increaseIcon = (ImageView) this.contentView.findViewById(R.id.pref_reader_font_enlarge);
        return this.contentView;
    }

    /**
     * Maps each size to a position in steps of 20: SMALLEST 10, SMALLER 30, NORMAL 50, LARGER 70,
     * LARGEST 90; any value not listed keeps the starting 50.
     */
    public int getTextSize() {
        int i = 50;
        switch (this.textSize) {
            case SMALLEST:
                i = 10;
                break;
            case SMALLER:
                i = 30;
                break;
            case LARGER:
                i = 70;
                break;
            case LARGEST:
                i = 90;
                break;
            case NORMAL:
                i = 50;
                break;
        }
        return i;
    }

    public void setOnFontSizeChangeListener(OnFontSizeChangeListener onFontSizeChangeListener) {
        this.fontSizeListener = onFontSizeChangeListener;
        // A non-null listener is used as a ReadModeActivity and receives the current size right
        // away, so the page matches the panel without waiting for a seek bar change.
        if (!(this.fontSizeListener == null || this.textSize == null)) {
            ((ReadModeActivity) this.fontSizeListener).setTextSize2(this.textSize);
        }
    }

    @Override
    public final void setupTitle(TextView textView) {
        textView.setText(R.string.mi_read_mode_font_setting);
    }

    @Override
    public final void applyTheme(ThemeStyle themeStyle) {
        this.decreaseIcon.setImageResource(themeStyle.getDecreaseIconRes());
        this.increaseIcon.setImageResource(themeStyle.getIncreaseIconRes());
    }

    public WebSettings.TextSize getSettingTextSize() {
        return this.textSize;
    }

    public void setProgress(int i) {
        this.seekBar.setProgress(i);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the reference to the listener once the panel leaves the window.
        this.fontSizeListener = null;
    }

    public interface OnFontSizeChangeListener {
    }
}
