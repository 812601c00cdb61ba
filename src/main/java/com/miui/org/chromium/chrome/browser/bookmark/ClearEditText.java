/*
 * Edit text with a clear icon on the trailing side: the right in left-to-right layouts and the
 * left in right-to-left ones. The icon shows only while the field has focus and holds text.
 * onFocusChange and onTextChanged toggle it through setClearIconVisible, and onTouchEvent empties
 * the field when a touch of the handled action lands inside the icon's area.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.miui.org.chromium.chrome.R;

import unnamed.LocaleUtils;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    public boolean focused;
    public Drawable iconClear;
    public boolean isRtl;

    public ClearEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 16842862);
        this.isRtl = LocaleUtils.isRtl();
        this.iconClear = this.isRtl ? getCompoundDrawables()[0] : getCompoundDrawables()[2];
        this.iconClear = getCompoundDrawables()[0];
        // Falls back to a bundled delete icon when no drawable is set at index 0.
        if (this.iconClear == null) {
            this.iconClear = getResources().getDrawable(R.drawable.delete_icon);
        }
        // Bounds are set explicitly because setCompoundDrawables draws using the drawable's own
        // bounds.
        this.iconClear.setBounds(0, 0, this.iconClear.getIntrinsicWidth(), this.iconClear.getIntrinsicHeight());
        // The icon starts hidden until the field has both focus and text.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        if (this.isRtl) {
            setTextAlignment(5);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Ignored while unfocused, so text set from code before focus does not show the icon.
        if (this.focused) {
            setClearIconVisible(charSequence.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public void setClearIconVisible(boolean visible) {
        Drawable drawable;
        if (visible) {
            drawable = this.iconClear;
        } else {
            drawable = null;
        }
        // Only the trailing slot is replaced; the other three drawables are kept.
        if (this.isRtl) {
            setCompoundDrawables(drawable, getCompoundDrawables()[1], getCompoundDrawables()[2], getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], drawable, getCompoundDrawables()[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 1) {
            Drawable drawable;
            if (this.isRtl) {
                drawable = getCompoundDrawables()[0];
            } else {
                drawable = getCompoundDrawables()[2];
            }
            // The icon counts as hit when x lies strictly between the plain padding edge and the
            // total padding edge on the trailing side. Example: in a left-to-right layout with
            // width 500, paddingRight 20 and totalPaddingRight 80, a hit means 420 < x < 480.
            if (drawable != null) {
                boolean touchedIcon;
                if (this.isRtl) {
                    if (motionEvent.getX() >= ((float) getTotalPaddingLeft()) || motionEvent.getX() <= ((float) getPaddingLeft())) {
                        touchedIcon = false;
                    } else {
                        touchedIcon = true;
                    }
                } else if (motionEvent.getX() <= ((float) (getWidth() - getTotalPaddingRight())) || motionEvent.getX() >= ((float) (getWidth() - getPaddingRight()))) {
                    touchedIcon = false;
                } else {
                    touchedIcon = true;
                }
                if (touchedIcon) {
                    setText("");
                }
            }
        }
        // Any exception from the base handling is swallowed, and the event is reported as
        // unhandled.
        try {
            return super.onTouchEvent(motionEvent);
        } catch (Exception e) {
            return false;
        }
    }
}
