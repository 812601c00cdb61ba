/*
 * Turns the font seek bar's progress into one of five text sizes, stores the progress and the
 * chosen size in preferences, and tells the reader activity only when the size actually changes.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.webkit.WebSettings.TextSize;
import android.widget.SeekBar;

import unnamed.AppPrefs;
import unnamed.PrefsHolder;

public final class TextSizeSeekListener
    implements SeekBar.OnSeekBarChangeListener {
    public final MenusFontSettingLayout layout;
    public TextSizeSeekListener(MenusFontSettingLayout layout) {
        this.layout = layout;
    }
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int value,
                                        boolean fromUser) {
        // The raw progress is saved only while a font size listener is attached.
        if (layout.fontSizeListener != null){
            ((ReadModeActivity)layout.fontSizeListener).getClass();
            AppPrefs.prefs.edit()
                .putInt("pref_readmode_text_size", value).apply();
        }

        TextSize textSize;
        // Bands of 20 pick the size: 0 to 20 is SMALLEST, and 45 falls in 41 to 60, which gives
        // NORMAL.
        if (value <= 20){
            textSize =TextSize.SMALLEST;
        }else if (value <= 40){
            textSize =TextSize.SMALLER;
        }else if (value <= 60){
            textSize =TextSize.NORMAL;
        }else if (value <= 80){
            textSize =TextSize.LARGER;
        }else{
            textSize =TextSize.LARGEST;
        }
        
        // Sliding within one band stores nothing and skips setTextSize2.
        if (layout.textSize != textSize){
            PrefsHolder.Holder.instance.sharedPreferences
                .edit().putString("reader_text_size", textSize.name()).apply();
            layout.textSize = textSize;
            if (layout.fontSizeListener != null){
                ((ReadModeActivity)layout.fontSizeListener).setTextSize2(textSize);
            }
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
